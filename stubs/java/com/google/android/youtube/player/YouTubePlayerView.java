// Stand-in for the YouTube player API's YouTubePlayerView: shows in words what its player plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sets up a player at once and hands it to the listener.
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Ignores the key and always succeeds at once, whereas the real view can report failure.
        listener.onInitializationSuccess(this, new Player(), false);
    }

    // Shows in the view what it is told to play.
    private class Player implements YouTubePlayer {

        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void loadVideo(String videoId) {
            setText("Playing " + videoId);
        }

        @Override
        public void loadVideos(List<String> videoIds, int startIndex, int timeMillis) {
            if (startIndex >= 0 && startIndex < videoIds.size()) {
                setText("Playing " + videoIds.get(startIndex) + " (" + (startIndex + 1) + " of "
                        + videoIds.size() + ")");
            } else {
                setText("Nothing to play");
            }
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }
    }
}
