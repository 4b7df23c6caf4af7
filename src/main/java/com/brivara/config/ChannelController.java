package com.brivara.config;

import android.content.Context;
import android.os.Bundle;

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
                    NewsItem nwi = (NewsItem)args[0];
                    Bundle bn = new Bundle();
                    bn.putString("url", nwi.getUrl());
                    listener.onEvent(700, bn);
                    break;
            }
        }
    };

    public ChannelController(Context context){
        this.context = context;
    }

    private void fetchChannel(){
        RequestParams rq = new RequestParams();
        rq.url =  "http://app.tvnews.example/api/index.php/channel/get/" + item.getId();
        rq.method = 0;
        rq.tag = toString();
        request = new LinkParser();
        request.load(context, rq, responseCallback);
        ProgressDialog.getInstance(context).show();
    }

    public void cancel() {
        if(request != null)
            request.cancel();
        request = null;
        item = null;
        context = null;
        listener = null;
    }

    public void onAction(NewsItem item, int id) {
        this.item = item;
        switch (id){
            case 303:
                fetchChannel();
                break;
        }
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }
}
