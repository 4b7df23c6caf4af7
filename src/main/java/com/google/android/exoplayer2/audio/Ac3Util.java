/*
 * Reads AC-3 and E-AC-3 syncframe headers to get frame sizes in bytes, audio sample counts and
 * track Formats. The byte-array and ByteBuffer methods read fixed header bytes directly. The two
 * Format parsers consume a ParsableBitArray positioned at a frame start, so their skip and read
 * calls must stay in header order. Lookups go through the tables filled in the static block, and
 * some out-of-range codes come back as -1.
 */
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableBitArray;

import java.nio.ByteBuffer;

public final class Ac3Util {
    public static final int getAc3SyncframeAudioSampleCount() {
        // An AC-3 syncframe is treated as six blocks of 256 samples, giving 1536.
        return 1536;
    }

    // audio block counts per frame
    private static final int[] BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD;
    // sample rates indexed by fscod
    private static final int[] SAMPLE_RATE_BY_FSCOD;
    // sample rates used when fscod is 3
    private static final int[] SAMPLE_RATE_BY_FSCOD2;

    // channel counts indexed by channel mode
    private static final int[] CHANNEL_COUNT_BY_ACMOD;
    // bitrates indexed by half the frame size code
    private static final int[] BITRATE_BY_HALF_FRMSIZECOD;
    // frame sizes for 44100 Hz indexed by half the frame size code
    private static final int[] SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_44_1;

    static {
        BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD = new int[]{1, 2, 3, 6};
        SAMPLE_RATE_BY_FSCOD = new int[]{48000, 44100, 32000};
        SAMPLE_RATE_BY_FSCOD2 = new int[]{24000, 22050, 16000};
        CHANNEL_COUNT_BY_ACMOD = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
        BITRATE_BY_HALF_FRMSIZECOD = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
        SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_44_1 = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};
    }

    /**
     * Returns the frame length in bytes, or -1 if fscod or frmsizecod falls outside the tables. At
     * 44100 Hz the word count comes from the table plus the low bit of frmsizecod; at other rates
     * the bitrate is scaled. Examples: fscod 1 with frmsizecod 9 gives (139 + 1) * 2 = 280; fscod
     * 0 with frmsizecod 8 gives 64 * 4 = 256; fscod 2 with frmsizecod 8 gives 64 * 6 = 384.
     */
    private static int getAc3SyncframeSize(int fscod, int frmsizecod) {
        int halfFrmsizecod = frmsizecod / 2;
        // frmsizecod 37 is the largest accepted value (half 18); 38 and above give -1.
        if (fscod < 0 || fscod >= SAMPLE_RATE_BY_FSCOD.length || frmsizecod < 0 || halfFrmsizecod >= BITRATE_BY_HALF_FRMSIZECOD.length) {
            return -1;
        }
        int sampleRate = SAMPLE_RATE_BY_FSCOD[fscod];
        int frameSize;

        if (sampleRate == 44100) {
            frameSize = (SYNCFRAME_SIZE_WORDS_BY_HALF_FRMSIZECOD_44_1[halfFrmsizecod] + (frmsizecod % 2)) * 2;
        } else {
            int bitRate = BITRATE_BY_HALF_FRMSIZECOD[halfFrmsizecod];
            if (sampleRate == 32000) {
                frameSize = bitRate * 6;
            } else {
                frameSize = bitRate * 4;
            }
        }

        return frameSize;
    }

    public static final int parseEAc3SyncframeAudioSampleCount(ByteBuffer ac3) {
        // The absolute gets read byte 4 past the current position without moving it. If the top
        // two bits equal 3, the frame has six blocks; otherwise bits 5-4 index the block table.
        // For example, 0x20 gives 3 blocks and 768 samples.
        int blockCount = ((ac3.get(ac3.position() + 4) & 0xC0) >> 6) == 3 ? 6 : BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD[(ac3.get(ac3.position() + 4) & 0x30) >> 4];
        return blockCount * 256;
    }

    public static final int parseAc3SyncframeSize(byte[] data) {
        // Byte 4 holds fscod in its top two bits and frmsizecod in its low six, so fscod 3 or
        // frmsizecod 38 to 63 yield -1.
        return getAc3SyncframeSize((data[4] & 0xC0) >> 6, data[4] & 0x3F);
    }

    public static final Format parseAc3SyncframeFormat(ParsableBitArray data, String trackId, String language, com.google.android.exoplayer2.drm.DrmInitData drmInitData) {
        // The 32 skipped bits come before fscod, and the 14 skipped after it cover the header
        // fields up to acmod.
        data.skipBits(32);
        int fscod = data.readBits(2);
        data.skipBits(14);
        int acmod = data.readBits(3);
        // Each of the three optional 2-bit fields depends on acmod: odd modes other than 1 add
        // one, modes 4 to 7 add one, and mode 2 adds one. Mode 7 therefore skips 4 bits and mode 2
        // skips 2 before lfeon.
        if ((acmod & 1) != 0 && acmod != 1) {
            data.skipBits(2);
        }
        if ((acmod & 4) != 0) {
            data.skipBits(2);
        }
        if (acmod == 2) {
            data.skipBits(2);
        }

        boolean lfeon = data.readBit();
        // acmod is 3 bits wide, so it always indexes CHANNEL_COUNT_BY_ACMOD. Mode 7 gives 5 channels, or 6 with lfeon.
        int channelCount = CHANNEL_COUNT_BY_ACMOD[acmod];
        if (lfeon) {
            channelCount++;
        }

        // fscod 3 has no entry in SAMPLE_RATE_BY_FSCOD and yields -1.
        int sampleRate = fscod < SAMPLE_RATE_BY_FSCOD.length ? SAMPLE_RATE_BY_FSCOD[fscod] : -1;
        return Format.createAudioSampleFormat(trackId, "audio/ac3", null, -1, -1, channelCount, sampleRate, null, drmInitData, 0, language);
    }

    //EAC3
    public static final int parseEAc3SyncframeSize(byte[] data) {
        // The low three bits of byte 2 and all of byte 3 form an 11-bit word count minus one.
        // Example: 0x01 and 0xFF give (256 + 255 + 1) * 2 = 1024 bytes.
        return (((data[2] & 0x07) << 8) + (data[3] & 0xFF) + 1) * 2;
    }

    public static final Format parseEac3SyncframeFormat(ParsableBitArray data, String trackId, String language, com.google.android.exoplayer2.drm.DrmInitData drmInitData) {
        data.skipBits(32);
        int fscod = data.readBits(2);
        int sampleRate;
        // When fscod is 3, the next 2 bits index SAMPLE_RATE_BY_FSCOD2, and a value of 3 yields -1.
        if (fscod == 3) {
            int fscod2 = data.readBits(2);
            sampleRate = fscod2 < SAMPLE_RATE_BY_FSCOD2.length ? SAMPLE_RATE_BY_FSCOD2[fscod2] : -1;
        } else {
            // These two bits sit where fscod2 is read when fscod is 3, so the channel mode is read
            // from the same offset either way.
            data.skipBits(2);
            // fscod is 0 to 2 here, so it always falls inside SAMPLE_RATE_BY_FSCOD.
            sampleRate = SAMPLE_RATE_BY_FSCOD[fscod];
        }

        // No optional fields lie between the channel mode and lfeon here, so they are read back to
        // back; a 3-bit mode always indexes the 8-entry table.
        int channelModeCode = data.readBits(3);
        boolean lfeon = data.readBit();
        int channelCount = CHANNEL_COUNT_BY_ACMOD[channelModeCode] + (lfeon ? 1 : 0);
        return Format.createAudioSampleFormat(trackId, "audio/eac3", null, -1, -1, channelCount, sampleRate, null, drmInitData, 0, language);
    }

    public static final int parseEAc3SyncframeAudioSampleCount(byte[] data) {
        int numBlocks;
        // This is the same rule as the ByteBuffer overload, but it reads byte 4 of the array
        // instead of an offset from a buffer position.
        if ((data[4] & 0xC0) >> 6 == 3) {
            numBlocks = 6;
        } else {
            numBlocks = BLOCKS_PER_SYNCFRAME_BY_NUMBLKSCOD[(data[4] & 0x30) >> 4];
        }

        return 256 * numBlocks;
    }
}
