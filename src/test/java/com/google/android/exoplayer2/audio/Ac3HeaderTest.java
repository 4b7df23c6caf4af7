/*
 * Checks ExoPlayer's Ac3Util against sync frame headers written out byte by byte. It covers the
 * frame size in bytes, the samples per frame and the Format with its MIME type, channel count and
 * sample rate. AC-3 and E-AC-3 headers are laid out differently, so each has its own size, sample
 * count and format methods. An invalid header is expected to give a size of -1 rather than an
 * exception.
 */
package com.google.android.exoplayer2.audio;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableBitArray;

import org.junit.Test;

import java.nio.ByteBuffer;

/**
 * Job 18: frame sizes, samples per frame and audio formats read from AC-3 and E-AC-3 sync frame
 * headers built here.
 */
public class Ac3HeaderTest {

    /**
     * Each int is cast to a byte, so values above 0x7F can be written as they appear in the
     * header.
     */
    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    @Test
    public void readsAc3FrameSizeAndFormat() {
        // sync word, crc, fscod 0 (48 kHz) with frmsizecod 9, bsid 8, then acmod 7, two mix
        // levels and lfeon set
        byte[] header = bytes(0x0B, 0x77, 0, 0, 0x09, 0x40, 0xE1);
        assertEquals(256, Ac3Util.parseAc3SyncframeSize(header));
        // Every AC-3 frame holds six blocks of 256 samples, so the count needs no header.
        assertEquals(1536, Ac3Util.getAc3SyncframeAudioSampleCount());

        Format format = Ac3Util.parseAc3SyncframeFormat(new ParsableBitArray(header), "1", "en", null);
        assertEquals("audio/ac3", format.sampleMimeType);
        // acmod 7 is three front and two surround channels, and lfeon adds one more, giving 6.
        assertEquals(6, format.channelCount);
        assertEquals(48000, format.sampleRate);
    }

    @Test
    public void frameSizeFollowsSampleRate() {
        // Only the fifth byte differs between these headers; -1 means the parser rejected the
        // header instead of sizing it.
        assertEquals(280, Ac3Util.parseAc3SyncframeSize(bytes(0x0B, 0x77, 0, 0, 0x49)));
        assertEquals(384, Ac3Util.parseAc3SyncframeSize(bytes(0x0B, 0x77, 0, 0, 0x89)));
        assertEquals(-1, Ac3Util.parseAc3SyncframeSize(bytes(0x0B, 0x77, 0, 0, 0xC9)));
        assertEquals(-1, Ac3Util.parseAc3SyncframeSize(bytes(0x0B, 0x77, 0, 0, 0x26)));
    }

    @Test
    public void stereoSkipsSurroundModeBeforeLfe() {
        // acmod 2, dsurmod 3, lfeon clear
        Format format = Ac3Util.parseAc3SyncframeFormat(
                new ParsableBitArray(bytes(0x0B, 0x77, 0, 0, 0x89, 0x40, 0x58)), "1", null, null);
        assertEquals(2, format.channelCount);
        assertEquals(32000, format.sampleRate);
    }

    @Test
    public void readsEac3FrameSizeSamplesAndFormat() {
        // frmsiz 511; fscod 3 with fscod2 1 (22.05 kHz), acmod 7, lfeon set
        byte[] reduced = bytes(0x0B, 0x77, 0x01, 0xFF, 0xDF);
        // An E-AC-3 frame size is (frmsiz + 1) two-byte words: (511 + 1) × 2 = 1024.
        assertEquals(1024, Ac3Util.parseEAc3SyncframeSize(reduced));
        // With fscod 3 the header has no block-count field and six blocks are implied: 6 × 256 =
        // 1536 samples.
        assertEquals(1536, Ac3Util.parseEAc3SyncframeAudioSampleCount(reduced));
        Format format = Ac3Util.parseEac3SyncframeFormat(new ParsableBitArray(reduced), "2", "de", null);
        assertEquals("audio/eac3", format.sampleMimeType);
        assertEquals(6, format.channelCount);
        assertEquals(22050, format.sampleRate);

        // fscod 0 with two blocks, acmod 2, no lfe
        byte[] stereo = bytes(0x0B, 0x77, 0x00, 0x10, 0x14);
        assertEquals(34, Ac3Util.parseEAc3SyncframeSize(stereo));
        // Two blocks give 2 × 256 = 512 samples, and the ByteBuffer overload must agree with the
        // array one.
        assertEquals(512, Ac3Util.parseEAc3SyncframeAudioSampleCount(stereo));
        assertEquals(512, Ac3Util.parseEAc3SyncframeAudioSampleCount(ByteBuffer.wrap(stereo)));
        format = Ac3Util.parseEac3SyncframeFormat(new ParsableBitArray(stereo), "2", null, null);
        assertEquals(2, format.channelCount);
        assertEquals(48000, format.sampleRate);
    }
}
