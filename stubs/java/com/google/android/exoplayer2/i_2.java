// Stand-in for ExoPlayer's Format: an audio format keeping what it is given.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.c.a;

import java.util.List;

public class i_2 {

    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;

    private i_2(String sampleMimeType, int channelCount, int sampleRate) {
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    // An audio format.
    public static i_2 a(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int channelCount, int sampleRate, List<byte[]> initializationData,
            a drmInitData, int selectionFlags, String language) {
        return new i_2(sampleMimeType, channelCount, sampleRate);
    }
}
