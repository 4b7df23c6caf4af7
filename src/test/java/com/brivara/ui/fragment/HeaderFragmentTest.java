/*
 * Puts a HeaderFragment into a bare FragmentActivity, clicks its Menu and Home buttons and records
 * the code and argument array of every event its listener receives. MenuRepository's menus are
 * loaded first, because the Home event is expected to carry an item taken from them. Each test
 * sets a page state or live mode and checks the pair of codes the two clicks produce.
 */
package com.brivara.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.brivara.cache.MenuRepository;
import com.brivara.cache.NewsItem;

import org.br.aaj.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The events the header's two buttons send, chosen by the screen they are tagged with. */
@RunWith(RobolectricTestRunner.class)
public class HeaderFragmentTest {

    private FragmentActivity activity;
    private HeaderFragment header;
    /**
     * Each entry holds an event code and the argument array exactly as the listener got them.
     */
    private final List<Object[]> events = new ArrayList<>();

    @Before
    public void showHeader() {
        MenuRepository.initMenus();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // A generated id gives the container an id that the fragment transaction can target.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        header = new HeaderFragment();
        header.setListener((event, args) -> events.add(new Object[] {event, args}));
        activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), header, "HEADER_FRAGMENT").commit();
        // commit only schedules the transaction; idle runs it, so the fragment's buttons exist
        // before a test looks them up by id.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Menu then Home and returns the two event codes sent. */
    private List<Object> clickBoth() {
        // Earlier events are cleared, so the codes returned come only from these two clicks.
        events.clear();
        activity.findViewById(R.id.menuBtn).performClick();
        activity.findViewById(R.id.homeBtn).performClick();
        List<Object> codes = new ArrayList<>();
        for (Object[] event : events) {
            codes.add(event[0]);
        }
        return codes;
    }

    @Test
    public void listScreenOpensMenuAndTheTabsLiveChannel() {
        // On the list screen Menu sends 301 and Home sends 303; Home's first argument must be the
        // very object that getSecondMenuItem returns for the tab.
        header.applyPageState("VERTICAL_FRAGMENT", "AAJ_NEWS");
        assertEquals(Arrays.asList(301, 303), clickBoth());
        assertSame(MenuRepository.getSecondMenuItem("AAJ_NEWS"), ((Object[]) events.get(1)[1])[0]);
    }

    @Test
    public void detailScreensGoBackOrOpenMenuInLiveMode() {
        // On a detail screen Menu sends 711 instead, while Home still sends 303, here carrying the
        // item with id aajent.
        header.applyPageState("NEWS_DETAIL_FRAGMENT", "AAJ_ENT");
        assertEquals(Arrays.asList(711, 303), clickBoth());
        assertEquals("aajent", ((NewsItem) ((Object[]) events.get(1)[1])[0]).getId());

        // In live mode a detail-type screen gets back the list screen's 301 for Menu.
        header.enableLiveMode("PLAYLIST_DETAIL_FRAGMENT", "AAJ_NEWS");
        assertEquals(Arrays.asList(301, 303), clickBoth());
    }
}
