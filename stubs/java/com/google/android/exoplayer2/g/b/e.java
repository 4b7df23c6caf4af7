// Stand-in for ExoPlayer's HlsMediaSource: keeps the stream's Uri.
package com.google.android.exoplayer2.g.b;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.j.m;

public class e {

    private final Uri uri;

    public e(Uri uri, m dataSourceFactory, int minLoadableRetryCount, Handler eventHandler,
            Object eventListener) {
        this.uri = uri;
    }

    // The stream's Uri.
    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
