/*
 * Turns a channel action on a news item into a playable stream address. onAction stores the item
 * and, for action 303, sends a GET through LinkParser and shows a progress dialog. The shared
 * responseCallback dismisses that dialog. For codes 101 and 104 it shows the message in args[1];
 * for 102 it wraps the returned item's URL under "url" in a Bundle and sends it to the listener
 * with code 700. cancel drops the request and every reference, so a new context and listener are
 * needed before the next action.
 */
package com.brivara.config;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.brivara.cache.NewsItem;
import com.brivara.dialogs.MessageDialog;
import com.brivara.dialogs.ProgressDialog;
import com.brivara.listeners.EventListener;
import com.brivara.net.RequestParams;
import com.brivara.parsers.LinkParser;

/**
 * Controller for channel-related operations.
 * Fetches channel information and passes its stream URL to the listener.
 */
public class ChannelController {

    private Context context;
    private LinkParser request = null;
    private EventListener listener;
    private NewsItem item;

    /**
     * Runs for each result of the request started in fetchChannel; on 102, args[0] must be a
     * NewsItem.
     */
    private EventListener responseCallback = new EventListener() {
        @Override
        public void onEvent(int code, Object... args) {
            ProgressDialog.getInstance(context).dismiss();

            switch (code){
                case 101:
                case 104:
                    MessageDialog.getInstance(context).showMessage((String)args[1], "OK");
                    break;
                case 102:
                    NewsItem channel = (NewsItem)args[0];
                    Bundle extras = new Bundle();
                    extras.putString("url", channel.getUrl());
                    listener.onEvent(700, extras);
                    break;
            }
        }
    };

    public ChannelController(Context context){
        this.context = context;
    }

    private void fetchChannel(){
        RequestParams params = new RequestParams();
        params.url =  "http://app.tvnews.example/api/index.php/channel/get/" + item.getId();
        params.method = Request.Method.GET;
        // Tags the request with this controller's own identity string.
        params.tag = toString();
        request = new LinkParser();
        request.load(context, params, responseCallback);
        ProgressDialog.getInstance(context).show();
    }

    public void cancel() {
        if(request != null)
            request.cancel();
        request = null;
        // Clearing the context as well means this instance cannot send another request.
        item = null;
        context = null;
        listener = null;
    }

    /**
     * The item is stored for any action code, but only 303 sends a request.
     */
    public void onAction(NewsItem item, int action) {
        this.item = item;
        switch (action){
            case 303:
                fetchChannel();
                break;
        }
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }
}
