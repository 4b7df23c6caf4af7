// Stand-in for the YouTube player API's YouTubePlayer and its listener types.
package com.google.android.youtube.player;

import java.util.List;

public interface d {

    // A display switch, set before loading.
    void a(boolean on);

    // Plays one video.
    void a(String videoId);

    // Plays a list of videos from an index and a start time in milliseconds.
    void a(List<String> videoIds, int startIndex, int timeMillis);

    // Sets the player state listener.
    void a(d_2 listener);

    // Sets the playback event listener.
    void a(c listener);

    // Why playback failed.
    enum a {
    }

    // Told whether the player could be set up.
    interface b {

        void a(e provider, d player, boolean wasRestored);

        void a(e provider, com.google.android.youtube.player.c result);
    }

    // Told of playback events.
    interface c {

        void a();

        void b();

        void c();

        void a(boolean isBuffering);

        void a(int newPositionMillis);
    }

    // Told of player state changes.
    interface d_2 {

        void a();

        void b();

        void c();

        void d();

        void a(String videoId);

        void a(a reason);
    }

    // Sets up players.
    interface e {

        void a(String developerKey, b listener);
    }
}
