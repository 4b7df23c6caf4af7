// Stand-in for ExoPlayer's Util (user agent).
package com.google.android.exoplayer2.k;

import android.content.Context;
import android.os.Build;

public class q {

    // The user agent: the application's name and the Android release.
    public static String a(Context context, String applicationName) {
        return applicationName + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
