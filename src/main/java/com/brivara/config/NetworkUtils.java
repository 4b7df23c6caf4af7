package com.brivara.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, screen units and the YouTube playlist page URL.
 */
public class NetworkUtils {

    /**
     * False when no network is active, or when the active one is not yet connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and 3 dp gives 4.5, which rounds
     * to 5.
     */
    public static int toPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The page token is sent only when one is given and not empty, so the first page has none.
     */
    public static String buildUrl(String playlistId, String pageToken, int pageSize) {
        // playlistId and pageToken are appended without encoding, so they must already be
        // URL-safe.
        String url = "http://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + playlistId
                + "&maxResults=" + pageSize;
        if (pageToken != null && !pageToken.isEmpty()) {
            url += "&pageToken=" + pageToken;
        }
        return url + "&key=YOUR_YOUTUBE_API_KEY";
    }
}
