// Stand-in for ExoPlayer's AdaptiveTrackSelection, holding its factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

    // Stand-in for AdaptiveTrackSelection.Factory.
    public static class Factory {

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
