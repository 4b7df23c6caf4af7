// Stand-in for ExoPlayer's DefaultDataSourceFactory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Holds nothing; all three arguments are ignored.
 */
public class DefaultDataSourceFactory {

    public DefaultDataSourceFactory(Context context, String userAgent,
            DefaultBandwidthMeter bandwidthMeter) {
    }
}
