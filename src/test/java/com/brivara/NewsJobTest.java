/*
 * Runs the News tab against the local backend. It covers the 25-video headline grid, starting the
 * YouTube player with every id and the tapped index, and the slide-out menu and the screens its
 * entries open. It also covers a category list with the ticker above it, and an article with
 * related news and sharing. Each screen's rows arrive over the network, so taps are followed by
 * waitUntil. Failures come either from switching the network off, which gives the connection error
 * and starts nothing, or from a dead port, which gives the server error.
 */
package com.brivara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brivara.player.YoutubeBasicPlayerActivity;

import org.br.aaj.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 3, 5, 6 and 7: the News tab, the menu, a news list with its ticker, and an article. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest extends AppHarness {

    private View list(int id) {
        return activity.findViewById(id);
    }

    private void openNewsTab() {
        launch();
        click(R.id.brivaRaBtn);
        // Waits for exactly 25 rows, so row 20 and the 25-id intent below are in place.
        waitUntil("the headline videos", () -> rowCount(list(R.id.gridView)) == 25);
    }

    @Test
    public void newsTabPlaysTheTappedVideo() {
        openNewsTab();
        assertEquals("Headline News", headerTitle());
        assertEquals(R.drawable.menu_btn, drawableOf(R.id.menuBtn));
        assertEquals(R.drawable.live_icon, drawableOf(R.id.homeBtn));
        // Row index 20 is the 21st video, as its title's number shows.
        assertEquals("Top Stories 21: Startup awards", rowTitle(list(R.id.gridView), 20));

        clickRow(list(R.id.gridView), 2);
        Intent intent = nextStarted();
        assertEquals(YoutubeBasicPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(25, intent.getStringArrayListExtra("videoIds").size());
        // The player gets all 25 ids plus position 2, and shows it as 3 of 25 with tsVideo03.
        assertEquals(2, intent.getIntExtra("videoIdx", -1));
        YoutubeBasicPlayerActivity player = Robolectric.buildActivity(YoutubeBasicPlayerActivity.class, intent).setup().get();
        assertEquals("Playing tsVideo03 (3 of 25)",
                ((TextView) player.findViewById(R.id.youtube_player_view)).getText().toString());
    }

    @Test
    public void newsTabTapWithNetworkOffShowsError() {
        openNewsTab();
        networkOff();
        clickRow(list(R.id.gridView), 0);
        // With no network, the tap starts no activity and shows the connection message.
        assertNull(nextStarted());
        assertEquals("Network error!\nplease check your internet connection", messageShown());
    }

    @Test
    public void menuListsTheTabAndOpensItsEntries() {
        openNewsTab();
        click(R.id.menuBtn);
        ExpandableListView menu = activity.findViewById(R.id.menuListView);
        assertTrue(menu.isShown());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            titles.add(((TextView) row.findViewById(R.id.titleText)).getText().toString());
        }
        // The exact order of all 13 titles is asserted, so adding or moving a menu entry changes
        // this list.
        assertEquals(List.of("Home", "WATCH LIVE", "SEARCH", "LIVE FEED", "Headline News", "Latest News",
                "National", "World", "Entertainment", "Sports", "Sci-Tech", "PROGRAMS", "RIVERSIDE PLUS"), titles);

        clickMenu("PROGRAMS");
        // Choosing an entry closes the menu before the new screen's rows load.
        assertFalse(activity.findViewById(R.id.menuListView).isShown());
        waitUntil("the programs", () -> rowCount(list(R.id.listView)) == 3);
        assertEquals("PROGRAMS", headerTitle());

        click(R.id.menuBtn);
        // Tapping the container around the menu closes it as well.
        click(R.id.menuParentContainer);
        assertFalse(activity.findViewById(R.id.menuListView).isShown());

        click(R.id.menuBtn);
        clickMenu("RIVERSIDE PLUS");
        // Both the header and the row count are awaited, so the check does not pass on either one
        // alone.
        waitUntil("the dramas", () -> "DRAMAS".equals(headerTitle()) && rowCount(list(R.id.listView)) == 2);
        click(R.id.menuBtn);
        menu = activity.findViewById(R.id.menuListView);
        // In that section the menu has 6 entries instead of 13.
        assertEquals(6, menu.getAdapter().getCount());
    }

    private void openNational() {
        openNewsTab();
        click(R.id.menuBtn);
        clickMenu("National");
        waitUntil("the national articles", () -> rowCount(list(R.id.listView)) == 3);
    }

    @Test
    public void newsListShowsArticlesUnderTheTicker() {
        openNational();
        assertEquals("National", headerTitle());
        TextView ticker = activity.findViewById(R.id.ticker);
        waitUntil("the ticker", () -> ticker.getText().length() > 0);
        // The ticker shows the first item's title. Tapping it opens that article, recognised here
        // by a phrase in its text.
        assertEquals("City council approves new river bridge", ticker.getText().toString());
        assertTrue(ticker.isShown());

        click(R.id.ticker);
        waitUntil("the ticker's article", () -> ((TextView) activity.findViewById(R.id.newsDetailText))
                .getText().toString().contains("9 to 2"));
    }

    @Test
    public void articleShowsTextRelatedNewsAndShares() {
        openNational();
        clickRow(list(R.id.listView), 1);
        TextView text = activity.findViewById(R.id.newsDetailText);
        // The article screen fills newsDetailText and reuses listView for two related items; both
        // are awaited.
        waitUntil("the article", () -> rowCount(list(R.id.listView)) == 2 && text.getText().length() > 0);
        assertTrue(activity.findViewById(R.id.shareButton).isShown());

        click(R.id.shareButton);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share intent carries the article's URL as plain text.
        assertEquals("http://news.example/new-rail-line-northern-towns", share.getStringExtra(Intent.EXTRA_TEXT));

        String first = text.getText().toString();
        clickRow(list(R.id.listView), 0);
        // Comparing with the first text shows a different article replaced it.
        waitUntil("the related article", () -> text.getText().length() > 0 && !first.equals(text.getText().toString()));

        // Here the network is up but the server cannot be reached, so the server message is shown,
        // not the connection one.
        serverDown();
        clickRow(list(R.id.listView), 0);
        waitUntil("the error", () -> messageShown() != null);
        assertEquals("Unable to retrieve information from Server, please try again later", messageShown());
    }
}
