// Stand-in for the YouTube player API's YouTubePlayer and its listener types.
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {

    // Full screen on or off; set before loading.
    void setFullscreen(boolean fullscreen);

    // Plays one video.
    void loadVideo(String videoId);

    // Plays a list of videos from an index and a start time in milliseconds.
    void loadVideos(List<String> videoIds, int startIndex, int timeMillis);

    // Sets the player state listener.
    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    // Sets the playback event listener.
    void setPlaybackEventListener(PlaybackEventListener listener);

    // Why playback failed.
    enum ErrorReason {
    }

    // Told whether the player could be set up.
    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    // Told of playback events.
    interface PlaybackEventListener {

        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    // Told of player state changes.
    interface PlayerStateChangeListener {

        void onLoading();

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onLoaded(String videoId);

        void onError(ErrorReason reason);
    }

    // Sets up players.
    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }
}
