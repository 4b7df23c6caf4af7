/*
 * Drives NewsFeedLoader for a playlist item and records the first argument of each 704 event its
 * listener receives. It waits through AppHarness.waitUntil until the expected items or a message
 * appear, then checks what was shown.
 */
package com.brivara.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brivara.AppHarness;
import com.brivara.cache.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Paging through a YouTube playlist from the backend stand-in, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedLoaderTest extends AppHarness {

    /**
     * First argument of each 704 event, in order; the paging test expects these to be the start
     * offsets of the pages, 0 and 20.
     */
    private final List<Object> shown = new ArrayList<>();

    private NewsFeedLoader loader(String playlistId) {
        NewsItem playlist = new NewsItem();
        playlist.setYoutubeId(playlistId);
        NewsFeedLoader loader = new NewsFeedLoader(Robolectric.buildActivity(Activity.class).setup().get(), playlist);
        // The listener is set before the first page is requested, so the first page's event is
        // recorded too; any event code other than 704 throws an assertion error inside the
        // listener.
        loader.setListener((event, args) -> {
            assertEquals(704, event);
            shown.add(args[0]);
        });
        loader.loadNextPage();
        return loader;
    }

    @Test
    public void pagesUntilAllItemsShow() {
        NewsFeedLoader loader = loader("PLtopStoriesDaily");
        // 25 items at 20 a page take two pages, starting at 0 and 20, and the second page holds 5
        // items.
        waitUntil("25 items", () -> loader.getItems().size() == 25);

        assertEquals(Arrays.asList(0, 20), shown);
        assertEquals(25, loader.getItems().size());
        for (int i = 0; i < 25; i++) {
            // Video ids run from tsVideo01 to tsVideo25, which shows both pages were appended in
            // order.
            assertEquals(String.format("tsVideo%02d", i + 1), loader.getItems().get(i).getVideoId());
        }

        // After reset the next load starts over: two more events make four in all, and the item
        // count is again 25 rather than 50, so reset dropped the old items.
        loader.reset();
        loader.loadNextPage();
        waitUntil("the pages again", () -> shown.size() == 4);
        assertEquals(25, loader.getItems().size());
    }

    @Test
    public void unknownPlaylistShowsNoContent() {
        NewsFeedLoader loader = loader("PLnoSuchPlaylist");
        // An unknown playlist gives no page event and no items, only the no-content message.
        waitUntil("a message", () -> messageShown() != null);

        assertEquals("No content to show", messageShown());
        assertEquals(0, loader.getItems().size());
        assertEquals(0, shown.size());
    }
}
