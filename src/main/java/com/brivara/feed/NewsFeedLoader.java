/*
 * Loads a category's items page by page and gathers them in one list. loadNextPage builds the URL
 * from the item's category id, the saved page token and a page size of 20, and YoutubeSearchParser
 * answers through eventListener. Each success appends the page, saves the next token and the
 * total, and tells the listener with code 704 and the list size before the append. It then asks
 * for another page until the list reaches the total. The progress dialog and error message appear
 * only while the list is empty, so they belong to the first page; reset clears everything for a
 * fresh load.
 */
package com.brivara.feed;

import android.content.Context;

import com.android.volley.Request;
import com.brivara.cache.NewsItem;
import com.brivara.config.NetworkUtils;
import com.brivara.dialogs.MessageDialog;
import com.brivara.dialogs.ProgressDialog;
import com.brivara.listeners.EventListener;
import com.brivara.net.RequestParams;
import com.brivara.parsers.ResponseParser;
import com.brivara.parsers.YoutubeSearchParser;

import java.util.ArrayList;

public class NewsFeedLoader {
    private ArrayList<NewsItem> items;
    private ResponseParser parser;
    private Context context;
    private NewsItem newsItem;
    private EventListener listener;

    public NewsFeedLoader(Context context, NewsItem newsNetworkItem) {
        this.context = context;
        this.newsItem = newsNetworkItem;
        items = new ArrayList<>();
    }

    private void cancelTask() {
        if (parser != null) parser.cancel();
        parser = null;
    }

    public ArrayList<NewsItem> getItems(){
        return items;
    }

    public void setListener(EventListener listener){
        this.listener = listener;
    }

    private final int pageSize = 20;
    /**
     * A null token asks for the first page; each success replaces it with the token for the
     * following page.
     */
    private String pageToken = null;
    private int totalCount = 0;

    public void loadNextPage(){
        if (items.size() == 0)
            ProgressDialog.getInstance(context).show();

        RequestParams request = new RequestParams();
        request.url = NetworkUtils.buildUrl(newsItem.getCategoryId(), pageToken, pageSize);
        request.method = Request.Method.GET;
        request.noCache = false;
        request.tag = toString();
        parser = new YoutubeSearchParser();
        parser.load(context, request, eventListener);
    }

    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(int code, Object... args) {
            if (items.size() == 0)
                ProgressDialog.getInstance(context).dismiss();

            switch (code){
                case 101:
                case 104:
                    // failure: args[1] holds the message
                    if (items.size() == 0)
                        MessageDialog.getInstance(context).showMessage((String)args[1], "OK");
                    break;
                case 102:
                    // page loaded: items, next page token, total count
                    int prevSize = items.size();

                    // The finished parser is released before loadNextPage creates the next one.
                    cancelTask();

                    pageToken = (String) args[1];

                    totalCount = (Integer) args[2];

                    items.addAll((ArrayList<NewsItem>) args[0]);

                    // With a total of 45, the listener receives 0, 20 and 40, the start of each
                    // new range; the list already holds the new items when it fires.
                    listener.onEvent(704, prevSize);

                    if (items.size() < totalCount)
                        loadNextPage();
                    break;
            }
        }
    };

    /**
     * Cancels any pending page before clearing, so a late response cannot append to the emptied
     * list.
     */
    public void reset() {
        cancelTask();
        items.clear();
        pageToken = null;
        totalCount = 0;
    }
}
