// Stand-in for ExoPlayer's ExoPlayer interface, holding its event listener.
package com.google.android.exoplayer2;

public interface e_2 {

    // Told of what the player does.
    interface a {

        // The timeline changed.
        void a(q timeline, Object manifest);

        // Loading started or stopped.
        void a(boolean isLoading);

        // The position jumped.
        void a();

        // Play-when-ready or the playback state changed (1 idle, 3 ready).
        void a(boolean playWhenReady, int playbackState);

        // Playback failed.
        void a(d_2 error);
    }
}
