/*
 * Checks TickerManager against a TickerView on a bare activity, using three items put into
 * ContentCache under category "1". Starting shows the view with the first title. Each scroll that
 * runs out, followed by computeScroll, moves to the next title, wrapping from Third back to First.
 * Release hides the view and clears the current item.
 */
package com.brivara.Ticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brivara.cache.ContentCache;
import com.brivara.cache.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The ticker shows the cached category "1" titles one after another, wrapping round. */
@RunWith(RobolectricTestRunner.class)
public class TickerManagerTest {

    private TickerView ticker;

    private String title() {
        // The view text and TickerManager's current item must agree before the title is returned.
        assertEquals(ticker.getText().toString(), TickerManager.getCurrentItem().getTitle());
        return ticker.getText().toString();
    }

    /** Lets the scroll run out, then draws as the view would. */
    private String afterScroll() {
        // One minute of looper time is far longer than any scroll here. computeScroll is then
        // called by hand, since the view is not drawn during the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        ticker.computeScroll();
        return title();
    }

    @Test
    public void cyclesTitlesAndReleases() {
        ArrayList<NewsItem> items = new ArrayList<>();
        for (String title : new String[] {"First", "Second", "Third"}) {
            NewsItem item = new NewsItem();
            // The title is also used as the id; only the type is set besides.
            item.setDetails(title, title, "NEWS_DETAIL_VIEW", null, null, null);
            items.add(item);
        }
        // init runs before putList so the list can be stored under "1".
        ContentCache.init();
        ContentCache.putList("1", items);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ticker = new TickerView(activity);
        activity.setContentView(ticker);
        shadowOf(Looper.getMainLooper()).idle();

        TickerManager.start(activity, ticker);
        assertEquals(View.VISIBLE, ticker.getVisibility());
        assertEquals("First", title());
        // Calling computeScroll before the scroll has run keeps the first title.
        ticker.computeScroll();
        assertEquals("First", title());

        assertEquals("Second", afterScroll());
        assertEquals("Third", afterScroll());
        assertEquals("First", afterScroll());

        TickerManager.release();
        assertEquals(View.GONE, ticker.getVisibility());
        assertNull(TickerManager.getCurrentItem());
    }
}
