// Stand-in for ExoPlayer's Format: an audio format keeping what it is given.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;

/**
 * Keeps only mime type, channel count and sample rate; other arguments are dropped.
 */
public class Format {

    public final String sampleMimeType;
    public final int channelCount;
    public final int sampleRate;

    private Format(String sampleMimeType, int channelCount, int sampleRate) {
        this.sampleMimeType = sampleMimeType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    // An audio format.
    public static Format createAudioSampleFormat(String id, String sampleMimeType, String codecs,
            int bitrate, int maxInputSize, int channelCount, int sampleRate,
            List<byte[]> initializationData, DrmInitData drmInitData, int selectionFlags,
            String language) {
        return new Format(sampleMimeType, channelCount, sampleRate);
    }
}
