// Stand-in for ExoPlayer's DefaultBandwidthMeter.
package com.google.android.exoplayer2.j;

public class k {
}
