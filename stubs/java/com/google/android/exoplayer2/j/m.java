// Stand-in for ExoPlayer's DefaultDataSourceFactory.
package com.google.android.exoplayer2.j;

import android.content.Context;

public class m {

    public m(Context context, String userAgent, k bandwidthMeter) {
    }
}
