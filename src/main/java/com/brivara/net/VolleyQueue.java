/*
 * Holds one started Volley RequestQueue for the process, backed by a disk cache in the app cache
 * directory and by HttpURLConnection through HurlStack. The first context passed to getInstance is
 * kept, and later contexts are ignored.
 */
package com.brivara.net;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

public class VolleyQueue {

    private RequestQueue queue;

    private static VolleyQueue instance;

    private static Context context;

    private static Cache cache = null;

    private VolleyQueue(final Context ctx) {

        VolleyQueue.context = ctx;

        // 1024 * 50 * 1024 is 52,428,800 bytes, a 50 MiB cap on cached responses.
        cache = new DiskBasedCache(context.getCacheDir(), 1024 * 50 * 1024);

        queue = getQueue(cache);
    }

    public static synchronized VolleyQueue getInstance(Context ctx) {
        if (instance == null) {
            instance = new VolleyQueue(ctx);
        }

        return instance;
    }

    public RequestQueue getQueue(Cache cache) {
        if (queue == null) {
            BasicNetwork network = new BasicNetwork(new HurlStack());
            queue = new RequestQueue(cache, network);
            // start launches Volley's cache and network dispatcher threads; without it, added
            // requests never run.
            queue.start();
        }

        return queue;
    }

    public <T> void addToQueue(Request<T> request) {
        getQueue(cache).add(request);
    }

    public void cancelAll(String tag) {
        if (getQueue(cache) != null) {
            getQueue(cache).cancelAll(tag);
        }
    }
}
