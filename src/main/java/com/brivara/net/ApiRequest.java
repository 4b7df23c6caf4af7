package com.brivara.net;

import com.a.a.i;
import com.a.a.k;
import com.a.a.m;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request that returns the raw response and applies headers and the no-cache flag from
 * RequestParams.
 */
public class ApiRequest extends k<i>{

    private RequestParams params;

    private final m.b<i> listener;

    public ApiRequest(
            final RequestParams params,
            final m.b<i> listener,
            final m.a errorListener) {

        super(params.method, params.url, errorListener);

        this.listener = listener;

        this.params = params;

    }

    @Override
    protected Map<String, String> a() {

        return params.headers;
    }

    @Override
    protected void a(i response) {
        listener.a(response);
    }

    @Override
    protected m<i> b(i response) {
        return m.a(response,com.a.a.a.d.a(response));
    }

    @Override
    public Map<String, String> b() {

        Map<String, String> headers = super.b();
        // An empty map from the base class may not accept new entries, so a new HashMap is used
        // before adding entries.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        if (params.noCache) {
            headers.put("no-cache","no-cache");
        }

        return headers;
    }

}
