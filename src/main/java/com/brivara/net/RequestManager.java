/*
 * Builds an ApiRequest from RequestParams, applies a 90-second timeout, one retry and the cache
 * flag, and adds the request to the app-wide VolleyQueue. All state is static, so every client
 * shares one manager, one current context and one queue reference. getInstance with a new context
 * wipes that state first. request must run before cancel, because only request sets the queue
 * reference.
 */
package com.brivara.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class RequestManager {

    private static VolleyQueue requestQueue = null;

    private static Logger logger = new LogcatLogger();

    private static ApiRequest request = null;

    private static Context context = null;


    private static String url = null;

    private static boolean cacheEnabled = true;

    private static int timeoutMs = 90000; // 90sec

    private static int maxRetries = 1;

    private static RequestManager instance = null;

    public static RequestManager getInstance(final Context ctx) {

        // The comparison is by identity, so any different Context object triggers reset.
        if (ctx != context) {
            reset();
        }

        context = ctx;

        if (instance == null) {
            instance = new RequestManager();
        }

        return instance;
    }

    public static void reset() {
        context = null;
        url = null;
        request = null;
        requestQueue = null;
    }

    // 0 disables caching, 1 enables it; other values keep the current mode
    private void setCacheMode(final int cacheMode) {
        if (cacheMode == 0) {
            cacheEnabled = false;
        } else if (cacheMode == 1) {
            cacheEnabled = true;
        }
    }

    private void enqueue(RequestParams params, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        request = new ApiRequest(params, listener, errorListener);

        if (params.tag != null) {
            // cancel(tag) finds the request by this tag.
            request.setTag(params.tag);
        }

        // With a backoff multiplier of 1, the first attempt waits 90,000 ms and the single retry
        // waits 180,000 ms, since Volley adds timeout × multiplier before retrying.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        request.setShouldCache(cacheEnabled);
        requestQueue.addToQueue(request);
    }

    public void request(RequestParams params, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        if (params.url != null) {
            url = params.url;
            // RequestParams defaults cacheMode to 0, so a request that does not set it is sent
            // with caching off.
            setCacheMode(params.cacheMode);
            requestQueue = VolleyQueue.getInstance(context);
            enqueue(params, listener, errorListener);
        } else if (logger != null) {
            logger.log("Inavlid Request Url");
        }
    }

    public void cancel(String tag) {
        requestQueue.cancelAll(tag);
    }

}
