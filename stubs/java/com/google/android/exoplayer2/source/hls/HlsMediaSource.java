// Stand-in for ExoPlayer's HlsMediaSource: keeps the stream's Uri.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Keeps only the Uri; loads nothing and ignores other arguments.
 */
public class HlsMediaSource {

    private final Uri uri;

    public HlsMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
            int minLoadableRetryCount, Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }

    // The stream's Uri.
    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}
