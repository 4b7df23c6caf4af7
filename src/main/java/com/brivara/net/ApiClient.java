/*
 * Turns a RequestParams into a network call and reports the outcome to one EventListener as
 * onEvent(kind, code, payload). execute hands the params to the shared RequestManager along with
 * the two listeners below, and Volley then calls one of them. A success gives kind 100 with the
 * HTTP status and the decoded body. A null response or a Volley error gives kind 101 with code
 * 4099 or 4100 and a fixed message.
 */
package com.brivara.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brivara.listeners.EventListener;

import java.io.UnsupportedEncodingException;

public class ApiClient {

    private RequestManager requestManager = null;

    private EventListener callback;

    private Context context = null;

    public ApiClient(final Context context){

        this.context = context;

    }

    public void setCallback(final EventListener callback) {
        this.callback = callback;
    }

    public void execute(RequestParams params) {

        // The manager is fetched again on each call with this client's context; a context other
        // than the last one passed resets the manager's shared static state first.
        requestManager = RequestManager.getInstance(context);
        requestManager.request(params, successListener, errorListener);

    }

    public boolean cancel(String tag)
    {
        if(requestManager != null) {
            requestManager.cancel(tag);
            // Dropping the reference makes a second cancel do nothing until execute runs again;
            // the result is false on every path.
            requestManager = null;
        }

        return false;
    }

    private Response.Listener<NetworkResponse> successListener = new Response.Listener<NetworkResponse>() {

        @Override
        public void onResponse(NetworkResponse response) {

            if (response != null) {

               final int statusCode = response.statusCode;

                String body = "";

                try {
                    // The charset comes from the Content-Type header; if decoding throws, body
                    // stays the empty string set above.
                    body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onEvent(100, statusCode, body);
                }
            }

            else
            {
                if (callback != null){
                    callback.onEvent(101, 4099, "Unable to retrieve information from Server, please try again later");
                }
            }

        }

    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {

            if (callback != null){
                callback.onEvent(101, 4100, "Unable to retrieve information from Server, please try again later");
            }

        }

    };

}
