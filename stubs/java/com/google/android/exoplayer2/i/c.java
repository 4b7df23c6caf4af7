// Stand-in for ExoPlayer's DefaultTrackSelector.
package com.google.android.exoplayer2.i;

import android.os.Handler;

public class c {

    public c(Handler eventHandler, a.a_2 trackSelectionFactory) {
    }
}
