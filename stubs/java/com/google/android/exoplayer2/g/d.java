// Stand-in for ExoPlayer's LoopingMediaSource: plays its source over and over.
package com.google.android.exoplayer2.g;

import com.google.android.exoplayer2.g.b.e;

public class d {

    private final e source;

    public d(e source) {
        this.source = source;
    }

    // The looped source's Uri.
    @Override
    public String toString() {
        return source.toString();
    }
}
