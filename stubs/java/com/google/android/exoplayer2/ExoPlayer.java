// Stand-in for ExoPlayer's ExoPlayer interface, holding its event listener.
package com.google.android.exoplayer2;

public interface ExoPlayer {

    // Told of what the player does.
    interface EventListener {

        // The timeline changed.
        void onTimelineChanged(Timeline timeline, Object manifest);

        // Loading started or stopped.
        void onLoadingChanged(boolean isLoading);

        // The position jumped.
        void onPositionDiscontinuity();

        // Play-when-ready or the playback state changed (1 idle, 3 ready).
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        // Playback failed.
        void onPlayerError(ExoPlaybackException error);
    }
}
