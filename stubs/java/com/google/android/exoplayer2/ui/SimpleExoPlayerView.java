// Stand-in for ExoPlayer's SimpleExoPlayerView: shows in words what its player does.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.p;
import com.google.android.exoplayer2.q;

public class SimpleExoPlayerView extends TextView {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseController(boolean useController) {
    }

    // Shows the player's state now and whenever it changes.
    public void setPlayer(final p player) {
        setText(player.toString());
        player.a(new e_2.a() {
            @Override
            public void a(q timeline, Object manifest) {
            }

            @Override
            public void a(boolean isLoading) {
            }

            @Override
            public void a() {
            }

            @Override
            public void a(boolean playWhenReady, int playbackState) {
                setText(player.toString());
            }

            @Override
            public void a(d_2 error) {
            }
        });
    }
}
