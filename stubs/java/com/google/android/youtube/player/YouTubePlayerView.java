// Stand-in for the YouTube player API's YouTubePlayerView: shows in words what its player plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class YouTubePlayerView extends TextView implements d.e {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sets up a player at once and hands it to the listener.
    @Override
    public void a(String developerKey, d.b listener) {
        listener.a(this, new Player(), false);
    }

    // Shows in the view what it is told to play.
    private class Player implements d {

        @Override
        public void a(boolean on) {
        }

        @Override
        public void a(String videoId) {
            setText("Playing " + videoId);
        }

        @Override
        public void a(List<String> videoIds, int startIndex, int timeMillis) {
            if (startIndex >= 0 && startIndex < videoIds.size()) {
                setText("Playing " + videoIds.get(startIndex) + " (" + (startIndex + 1) + " of "
                        + videoIds.size() + ")");
            } else {
                setText("Nothing to play");
            }
        }

        @Override
        public void a(d_2 listener) {
        }

        @Override
        public void a(c listener) {
        }
    }
}
