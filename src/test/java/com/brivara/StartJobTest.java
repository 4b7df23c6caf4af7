package com.brivara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brivara.ads.AdManager;
import com.brivara.config.AppConstants;
import com.google.android.gms.ads.InterstitialAd;

import org.br.aaj.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Jobs 1, 2 and 15: the start, the start from a push, and the interstitial before a screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends AppHarness {

    @Test
    public void startShowsSplashThenHome() {
        // setup() runs create, start and resume, so the splash is already visible before any
        // looper time passes.
        controller = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash).getVisibility());

        // The splash lasts exactly AppConstants.timeoutMs of looper time; after it the home screen
        // with both channel buttons is showing.
        idleFor(AppConstants.timeoutMs);
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
        assertEquals("Sample Media Channel", headerTitle());
        assertEquals(R.drawable.settings_icon, drawableOf(R.id.menuBtn));
        assertEquals(R.drawable.search_icon, drawableOf(R.id.homeBtn));
        assertTrue(activity.findViewById(R.id.brivaRaBtn).isShown());
        assertTrue(activity.findViewById(R.id.aajEntBtn).isShown());
    }

    @Test
    public void launchFromPushOpensHeadlineNews() {
        // The "collapse_key" extra marks a start from a push, which skips home and opens Headline
        // News with its 25 videos.
        Intent intent = launcherIntent().putExtra("collapse_key", "org.br.aaj");
        launch(intent);
        waitUntil("the headline videos", () -> rowCount(activity.findViewById(R.id.gridView)) == 25);
        assertEquals("Headline News", headerTitle());
    }

    @Test
    public void interstitialIsUsedUpAndReloadedOrSkipped() throws Exception {
        launch();
        Field field = AdManager.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        // interstitialAd is static, so it is read and later replaced with a null receiver.
        InterstitialAd ad = (InterstitialAd) field.get(null);
        List<String> events = new ArrayList<>();
        // The label records whether the ad was still loaded when the callback ran, which shows the
        // callback comes only after the ad was shown.
        AdManager.showAd((code, args) -> events.add(code + (ad.isLoaded() ? " while loaded" : " after showing")));
        assertTrue("another is loaded after it closes", ad.isLoaded());

        // A newly made InterstitialAd has not loaded, so showAd must call back without showing
        // anything.
        field.set(null, new InterstitialAd(activity));
        AdManager.showAd((code, args) -> events.add(code + " at once"));
        assertEquals(List.of("708 after showing", "708 at once"), events);
    }
}
