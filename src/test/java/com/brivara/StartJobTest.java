package com.brivara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivara.ads.AdManager;
import com.brivara.config.AppConstants;
import com.brivara.listeners.EventListener;

import org.br.aaj.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1, 2 and 15: the start, the start from a push, and the interstitial before a screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends AppHarness {

    @Test
    public void startShowsSplashThenHome() {
        controller = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());

        idleFor(AppConstants.timeoutMs);
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
        assertEquals("Sample Media Channel", headerTitle());
        assertEquals(R.drawable.settings_icon, drawableOf(R.id.menuBtn));
        assertEquals(R.drawable.search_icon, drawableOf(R.id.homeBtn));
        assertTrue(activity.findViewById(R.id.brivaRaBtn).isShown());
        assertTrue(activity.findViewById(R.id.aajEntBtn).isShown());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.banner_AdView)).getText().toString());
    }

    @Test
    public void launchFromPushOpensHeadlineNews() {
        Intent intent = launcherIntent().putExtra("collapse_key", "org.br.aaj");
        launch(intent);
        waitUntil("the headline videos", () -> rowCount(activity.findViewById(R.id.gridView)) == 25);
        assertEquals("Headline News", headerTitle());
    }

    @Test
    public void interstitialClosesThenTheScreenGoesOn() {
        launch();
        List<Integer> events = new ArrayList<>();
        EventListener next = (code, args) -> events.add(code);
        AdManager.showAd(next);
        AdManager.showAd(next);
        assertEquals(List.of(708, 708), events);
    }
}
