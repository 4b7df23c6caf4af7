/*
 * Feeds news titles one at a time to a single TickerView through static state. start binds the
 * view and fills the items from ContentCache key "1". If nothing is cached, the items come from a
 * network request whose result arrives in updateListener. Each time the view reports that
 * scrolling ended, scrollEndListener advances the index, wrapping to zero, and shows the next
 * title. release cancels the request, hides the view and clears the state. start must run first,
 * since both listeners read items and tickerView.
 */
package com.brivara.Ticker;

import android.content.Context;
import android.view.View;

import com.android.volley.Request;
import com.brivara.cache.ContentCache;
import com.brivara.cache.NewsItem;
import com.brivara.listeners.EventListener;
import com.brivara.parsers.ItemListParser;
import com.brivara.parsers.ResponseParser;
import com.brivara.net.RequestParams;

import java.util.ArrayList;

/**
 * This class manages the TickerView. It fetches the feed and manages the scrolling behaviour
 * of TickerView
 */

public class TickerManager {

    private static TickerView tickerView = null;
    private static ArrayList<NewsItem> items = null;
    private static ResponseParser tickerLoader = null;
    /**
     * Holds the position in items of the title now scrolling. Both start and release set it back
     * to 0.
     */
    private static int currentIndex = 0;

    /**
     * EventListener implementation that receives the result of the ticker feed request.
     */
    private static EventListener updateListener = new EventListener() {
        @Override
        public void onEvent(int event, Object... data) {
            switch (event) {
                case 102: {
                    // Add the feed items to cache and items list
                    ContentCache.putList("1", (ArrayList<NewsItem>)data[0]);
                    // The same list is cached and appended, so a later start finds the cache
                    // filled and skips the request.
                    items.addAll((ArrayList<NewsItem>)data[0]);

                    // Display first item in the list
                    if (items.size() > 0) {
                        tickerView.setTicker(items.get(currentIndex).getTitle());
                    }
                }
                break;
                // Events 101 and 104 end the ticker through release, which cancels the load and
                // hides the view.
                case 101:
                case 104: {
                    // Release the ticker
                    release();
                }
                break;
            }
        }
    };

    /**
     * EventListener implementation so that the next item is shown when scrolling is completed.
     */
    private static EventListener scrollEndListener = new EventListener() {
        @Override
        public void onEvent(int event, Object... data) {
            switch (event) {
                case 703: { // Scrolling ended
                    // The index is incremented and then wrapped: with three items it goes 0, 1, 2,
                    // 0, so the titles cycle without end.
                    if (++currentIndex >= items.size()) {
                        currentIndex = 0;
                    }
                    tickerView.setTicker(items.get(currentIndex).getTitle());
                }
                break;
            }
        }
    };

    public static NewsItem getCurrentItem() {
        // Returns null before start, after release (which clears the list) or when the list is
        // empty.
        if (items != null && currentIndex < items.size()) {
            return items.get(currentIndex);
        }

        return null;
    }

    /**
     * Results and failures both come back through updateListener. tickerLoader is kept so that
     * release can cancel the request.
     */
    private static void loadTickerData(Context context) {
        RequestParams params = new RequestParams();
        params.url = "http://news.example/api2/?category=1&auth_key=" + "YOUR_AUTH_KEY";
        params.method = Request.Method.GET;
        params.noCache = false;
        params.tag = "TickerManager";

        tickerLoader = new ItemListParser();
        tickerLoader.load(context, params, updateListener);
    }
    public static void start(Context context, TickerView ticker) {
        tickerView = ticker;
        items = new ArrayList<NewsItem>();
        ticker.setTickerEventListener(scrollEndListener);
        currentIndex = 0;

        // An empty cached list still counts as cached: no request is made and the ticker shows
        // nothing.
        ArrayList<NewsItem> cachedItems = ContentCache.getList("1");
        if (cachedItems == null) { // Nothing in cache, load from the server
            loadTickerData(context);
        } else {
            items.addAll(cachedItems);
            if (items.size() > 0) {
                tickerView.setTicker(items.get(currentIndex).getTitle());
            }
        }
    }
    public static void release() {
        if (tickerLoader != null) {
            tickerLoader.cancel();
        }
        if (tickerView != null) {
            tickerView.setText("");
            tickerView.setVisibility(View.GONE);
        }
        if (items != null) {
            items.clear();
        }
        currentIndex = 0;
        tickerLoader = null;
        tickerView = null;
    }
}
