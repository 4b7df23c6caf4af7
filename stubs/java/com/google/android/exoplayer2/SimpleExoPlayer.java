// Stand-in for ExoPlayer's SimpleExoPlayer: renders nothing, only keeps and reports its state.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.LoopingMediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {

    private final List<ExoPlayer.EventListener> listeners = new ArrayList<>();
    private LoopingMediaSource source;
    private boolean playWhenReady;
    private boolean released;

    SimpleExoPlayer() {
    }

    // Prepares the player with a source.
    public void prepare(LoopingMediaSource source) {
        this.source = source;
        changed();
    }

    // Plays when ready, or pauses.
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        changed();
    }

    // Whether it plays when ready.
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    // Stops: the source is dropped.
    public void stop() {
        source = null;
        changed();
    }

    // Releases the player.
    public void release() {
        released = true;
        source = null;
        changed();
    }

    // Adds a listener.
    public void addListener(ExoPlayer.EventListener listener) {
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
        // Reports only idle or ready, synchronously on every call; the library also reports
        // buffering and ended.
        int state = source == null ? 1 : 3;
        for (ExoPlayer.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
