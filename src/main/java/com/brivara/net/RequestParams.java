/*
 * Holds one request's settings as plain fields, read by ApiRequest and RequestManager; method
 * defaults to GET and cacheMode to 0.
 */
package com.brivara.net;

import com.android.volley.Request;

import java.util.Map;

public class RequestParams {

    public int method = Request.Method.GET;

    public String label;

    public String url;

    public String tag;

    public int cacheMode = 0;

    public boolean noCache;

    public Map<String, String> headers;

}
