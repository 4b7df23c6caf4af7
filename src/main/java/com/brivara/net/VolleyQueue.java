package com.brivara.net;

import android.content.Context;

import com.a.a.k;
import com.a.a.l;

/**
 * Single process-wide Volley queue; the first Context passed is kept for its lifetime.
 */
public class VolleyQueue {

    private l queue;

    private static VolleyQueue instance;

    private static Context context;

    private static com.a.a.b cache = null;

    private VolleyQueue(final Context ctx) {

        VolleyQueue.context = ctx;

        // Disk cache in the app cache directory, 1024 * 50 * 1024 bytes, which is 50 MiB.
        cache = new com.a.a.a.c(context.getCacheDir(), 1024 * 50 * 1024);

        queue = getQueue(cache);
    }

    public static synchronized VolleyQueue getInstance(Context ctx) {
        if (instance == null) {
            instance = new VolleyQueue(ctx);
        }

        return instance;
    }

    public l getQueue(com.a.a.b cache) {
        if (queue == null) {
            com.a.a.a.a network = new com.a.a.a.a(new com.a.a.a.f());
            queue = new l(cache, network);
            // Starts the dispatcher threads once; later calls reuse the same running queue.
            queue.a();
        }

        return queue;
    }

    public <T> void addToQueue(k<T> request) {
        getQueue(cache).a(request);
    }

    public void cancelAll(String tag) {
        if (getQueue(cache) != null) {
            getQueue(cache).a(tag);
        }
    }
}
