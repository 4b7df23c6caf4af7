// Stand-in for ExoPlayer's ParsableBitArray: reads bits, most significant first, from a byte array.
package com.google.android.exoplayer2.k;

public class h {

    private final byte[] data;
    private int position;

    public h(byte[] data) {
        this.data = data;
    }

    // Skips bits.
    public void b(int count) {
        position += count;
    }

    // Reads count bits (at most 32) as an int.
    public int c(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 1) | (b() ? 1 : 0);
        }
        return value;
    }

    // Reads one bit.
    public boolean b() {
        int bit = (data[position / 8] >> (7 - position % 8)) & 1;
        position++;
        return bit == 1;
    }
}
