// Stand-in for ExoPlayer's SimpleExoPlayerView: shows in words what its player does.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

/**
 * Shows player state as text, not video and controls.
 */
public class SimpleExoPlayerView extends TextView {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here.
     */
    public void setUseController(boolean useController) {
    }

    // Shows the player's state now and whenever it changes.
    public void setPlayer(final SimpleExoPlayer player) {
        // Null throws here, unlike ExoPlayer's view.
        setText(player.toString());
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPositionDiscontinuity() {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                setText(player.toString());
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }
        });
    }
}
