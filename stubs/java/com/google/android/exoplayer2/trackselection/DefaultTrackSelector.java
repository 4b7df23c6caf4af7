// Stand-in for ExoPlayer's DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

import android.os.Handler;

public class DefaultTrackSelector {

    /**
     * Ignores its handler and factory.
     */
    public DefaultTrackSelector(Handler eventHandler,
            AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
