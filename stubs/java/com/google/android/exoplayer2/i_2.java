// Stand-in for ExoPlayer's Format: an audio format keeping what it is given.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.c.a;

import java.util.List;

public class i_2 {

    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final List<byte[]> initializationData;
    public final a drmInitData;
    public final int selectionFlags;
    public final String language;

    private i_2(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize,
            int channelCount, int sampleRate, List<byte[]> initializationData, a drmInitData,
            int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.maxInputSize = maxInputSize;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.initializationData = initializationData;
        this.drmInitData = drmInitData;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    // An audio format.
    public static i_2 a(String id, String sampleMimeType, String codecs, int bitrate,
            int maxInputSize, int channelCount, int sampleRate, List<byte[]> initializationData,
            a drmInitData, int selectionFlags, String language) {
        return new i_2(id, sampleMimeType, codecs, bitrate, maxInputSize, channelCount, sampleRate,
                initializationData, drmInitData, selectionFlags, language);
    }
}
