// Stand-in for the YouTube player API's YouTubePlayerView: shows in words what its player plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends TextView implements d.e {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sets up a player at once and hands it to the listener.
    @Override
    public void a(String developerKey, d.b listener) {
        listener.a(this, new Player(), false);
    }

    // Keeps what it is told to play and shows it in the view.
    private class Player implements d {

        private boolean on;
        private List<String> videoIds = new ArrayList<>();
        private int index;
        private d_2 stateListener;
        private c playbackListener;

        @Override
        public void a(boolean on) {
            this.on = on;
        }

        @Override
        public void a(String videoId) {
            videoIds = new ArrayList<>();
            videoIds.add(videoId);
            index = 0;
            setText("Playing " + videoId);
        }

        @Override
        public void a(List<String> videoIds, int startIndex, int timeMillis) {
            this.videoIds = new ArrayList<>(videoIds);
            index = startIndex;
            if (startIndex >= 0 && startIndex < videoIds.size()) {
                setText("Playing " + videoIds.get(startIndex) + " (" + (startIndex + 1) + " of "
                        + videoIds.size() + ")");
            } else {
                setText("Nothing to play");
            }
        }

        @Override
        public void a(d_2 listener) {
            stateListener = listener;
        }

        @Override
        public void a(c listener) {
            playbackListener = listener;
        }
    }
}
