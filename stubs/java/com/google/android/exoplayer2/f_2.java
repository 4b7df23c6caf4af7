// Stand-in for ExoPlayer's ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.i.c;

public class f_2 {

    // Makes a player.
    public static p a(Context context, c trackSelector, c_2 loadControl) {
        return new p();
    }
}
