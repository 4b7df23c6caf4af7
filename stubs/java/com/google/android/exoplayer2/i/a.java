// Stand-in for ExoPlayer's AdaptiveTrackSelection, holding its factory.
package com.google.android.exoplayer2.i;

import com.google.android.exoplayer2.j.k;

public class a {

    // Stand-in for AdaptiveTrackSelection.Factory.
    public static class a_2 {

        public a_2(k bandwidthMeter) {
        }
    }
}
