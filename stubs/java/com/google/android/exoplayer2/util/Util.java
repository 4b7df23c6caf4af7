// Stand-in for ExoPlayer's Util (user agent).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public class Util {

    // The user agent: the application's name and the Android release.
    public static String getUserAgent(Context context, String applicationName) {
        // Leaves out the app version and library name that the library adds.
        return applicationName + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
