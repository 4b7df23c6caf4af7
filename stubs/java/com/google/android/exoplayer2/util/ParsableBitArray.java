// Stand-in for ExoPlayer's ParsableBitArray: reads bits, most significant first, from a byte array.
package com.google.android.exoplayer2.util;

public class ParsableBitArray {

    private final byte[] data;
    private int position;

    public ParsableBitArray(byte[] data) {
        this.data = data;
    }

    // Skips bits.
    public void skipBits(int count) {
        position += count;
    }

    // Reads count bits (at most 32) as an int.
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    // Reads one bit.
    public boolean readBit() {
        int bit = (data[position / 8] >> (7 - position % 8)) & 1;
        position++;
        return bit == 1;
    }
}
