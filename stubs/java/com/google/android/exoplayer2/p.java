// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing, only keeps and reports its state.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.g.d;

import java.util.ArrayList;
import java.util.List;

public class p {

    private final List<e_2.a> listeners = new ArrayList<>();
    private d source;
    private boolean playWhenReady;
    private boolean released;

    p() {
    }

    // Prepares the player with a source.
    public void a(d source) {
        this.source = source;
        changed();
    }

    // Plays when ready, or pauses.
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        changed();
    }

    // Whether it plays when ready.
    public boolean b() {
        return playWhenReady;
    }

    // Stops: the source is dropped.
    public void d() {
        source = null;
        changed();
    }

    // Releases the player.
    public void e() {
        released = true;
        source = null;
        changed();
    }

    // Adds a listener.
    public void a(e_2.a listener) {
        listeners.add(listener);
    }

    // The state in words.
    @Override
    public String toString() {
        if (released) {
            return "Released";
        }
        if (source == null) {
            return "Stopped";
        }
        return (playWhenReady ? "Playing " : "Paused ") + source;
    }

    private void changed() {
        int state = source == null ? 1 : 3;
        for (e_2.a listener : new ArrayList<>(listeners)) {
            listener.a(playWhenReady, state);
        }
    }
}
