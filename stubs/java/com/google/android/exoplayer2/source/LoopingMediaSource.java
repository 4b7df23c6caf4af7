// Stand-in for ExoPlayer's LoopingMediaSource: plays its source over and over.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

public class LoopingMediaSource {

    private final HlsMediaSource source;

    public LoopingMediaSource(HlsMediaSource source) {
        this.source = source;
    }

    // The looped source's Uri.
    @Override
    public String toString() {
        return source.toString();
    }
}
