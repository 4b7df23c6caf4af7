package com.brivara.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    @Test
    public void pageTokenOnlyWhenGiven() {
        String first = "http://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=PL1"
                + "&maxResults=20&key=YOUR_YOUTUBE_API_KEY";
        assertEquals(first, NetworkUtils.buildUrl("PL1", null, 20));
        assertEquals(first, NetworkUtils.buildUrl("PL1", "", 20));
        assertEquals("http://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=PL1"
                + "&maxResults=20&pageToken=OFFSET20&key=YOUR_YOUTUBE_API_KEY",
                NetworkUtils.buildUrl("PL1", "OFFSET20", 20));
    }

    @Test
    public void availableOnlyWhileTheActiveNetworkIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(NetworkUtils.isNetworkAvailable(context));

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkUtils.isNetworkAvailable(context));
    }
}
