/*
 * Tests two caches through their static methods. A nested Robolectric class checks that
 * ContentCache hands back a copied list for less than five minutes of looper time. A plain JUnit
 * class checks which MenuRepository lookups give subcategories and which give null. Enclosed runs
 * each nested class under its own runner, so only the cache tests need Robolectric. Each nested
 * class calls its cache's init method before every test, so every test starts from what init sets
 * up.
 */
package com.brivara.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ContentCache's five-minute lists, and the menus MenuRepository builds. */
@RunWith(Enclosed.class)
public class CacheTest {

    /**
     * Builds a news item that uses the given id both as its id and in its title, with the
     * detail-view type; the last three details are passed as null.
     */
    static NewsItem item(String id) {
        NewsItem item = new NewsItem();
        item.setDetails(id, "title " + id, "NEWS_DETAIL_VIEW", null, null, null);
        return item;
    }

    /** Instrumented, the cache's System.currentTimeMillis follows the looper clock. */
    @RunWith(RobolectricTestRunner.class)
    @Config(instrumentedPackages = "com.brivara.cache")
    public static class Contents {

        @Before
        public void init() {
            ContentCache.init();
        }

        @Test
        public void listIsACopyKeptForFiveMinutes() {
            ArrayList<NewsItem> items = new ArrayList<>(Arrays.asList(item("1"), item("2")));
            // The caller's list is cleared right after caching, so the size of 2 read later shows
            // that putList kept its own copy and not the caller's list.
            ContentCache.putList("1", items);
            items.clear();

            // Four minutes of looper time is inside the five-minute window, so the list is still
            // returned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
            List<NewsItem> cached = ContentCache.getList("1");
            assertEquals(2, cached.size());
            assertEquals("2", cached.get(1).getId());

            // Two more minutes makes six in all, past the window, so the entry is gone; the list
            // handed out earlier still has its two items.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            assertNull(ContentCache.getList("1"));
            assertEquals(2, cached.size());
        }
    }

    public static class Menus {

        @Before
        public void init() {
            MenuRepository.initMenus();
        }

        @Test
        public void subcategoriesOnlyUnderNewsLiveFeed() {
            // Only AAJ_NEWS with 3 gives subcategories here: seven entries, the third with id 5
            // and title National. AAJ_NEWS with 4, AAJ_ENT with 3 and an unknown menu name each
            // give null, not an empty list.
            List<NewsItem> feed = MenuRepository.getSubcategories("AAJ_NEWS", 3);
            assertEquals(7, feed.size());
            assertEquals("5", feed.get(2).getId());
            assertEquals("National", feed.get(2).getTitle());
            assertNull(MenuRepository.getSubcategories("AAJ_NEWS", 4));
            assertNull(MenuRepository.getSubcategories("AAJ_ENT", 3));
            assertNull(MenuRepository.getMenu("NO_SUCH_MENU"));
        }
    }
}
