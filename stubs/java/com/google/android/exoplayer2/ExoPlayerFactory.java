// Stand-in for ExoPlayer's ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Ignores every argument when making a player.
 */
public class ExoPlayerFactory {

    // Makes a player.
    public static SimpleExoPlayer newSimpleInstance(Context context,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
