/*
 * A Volley request that hands back the raw NetworkResponse rather than a parsed body, taking its
 * method and URL from RequestParams. Results go to the listener given here and errors to the error
 * listener passed up to Request. The params also supply the body parameters and the no-cache
 * switch.
 */
package com.brivara.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends Request<NetworkResponse>{

    private RequestParams params;

    private final Response.Listener<NetworkResponse> listener;

    public ApiRequest(
            final RequestParams params,
            final Response.Listener<NetworkResponse> listener,
            final Response.ErrorListener errorListener) {

        super(params.method, params.url, errorListener);

        this.listener = listener;

        this.params = params;

    }

    @Override
    protected Map<String, String> getParams() {

        // Volley encodes this map as the form body for methods that send one, such as POST or PUT.
        return params.headers;
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The cache entry is built from the response headers, so whether the response is stored
        // depends on them and on setShouldCache.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = super.getHeaders();
        // Request's default header map is an unmodifiable empty map, so it is swapped for a
        // HashMap before put is called.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        if (params.noCache) {
            headers.put("no-cache","no-cache");
        }

        return headers;
    }

}
