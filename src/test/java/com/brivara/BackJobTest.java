/*
 * Checks how Back and the two header buttons move between screens. Back from Settings or Search
 * returns home, and on the home screen Back needs two presses, the first only showing a toast. It
 * also checks that Back closes an open menu before leaving a list, and that each header button
 * pressed twice leaves the home header in place. Finally, after the activity is recreated, dialogs
 * must attach to the new activity.
 */
package com.brivara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.brivara.config.AppConstants;
import com.brivara.dialogs.MessageDialog;

import org.br.aaj.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 14: Back and Home walk back through the screens and leave the app. */
@RunWith(RobolectricTestRunner.class)
public class BackJobTest extends AppHarness {

    private void back() {
        // The 100 ms idle lets the screen change run before the header is read.
        activity.onBackPressed();
        idleFor(100);
    }

    @Test
    public void backWalksSettingsAndSearchThenExits() {
        launch();
        click(R.id.menuBtn);
        assertEquals("SETTINGS", headerTitle());
        back();
        assertEquals("Sample Media Channel", headerTitle());
        assertTrue(activity.findViewById(R.id.brivaRaBtn).isShown());

        click(R.id.homeBtn);
        assertEquals("SEARCH", headerTitle());
        // Search swaps the left header button to the back icon.
        assertEquals(R.drawable.back_icon, drawableOf(R.id.menuBtn));
        back();
        assertEquals("Sample Media Channel", headerTitle());

        back();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        // The first press on home only warns; the second finishes the activity.
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheMenuAndHeaderButtonsGoBackAndHome() {
        launch();
        click(R.id.brivaRaBtn);
        waitUntil("the headline videos", () -> rowCount(activity.findViewById(R.id.gridView)) == 25);
        click(R.id.menuBtn);
        assertTrue(activity.findViewById(R.id.menuListView).isShown());
        back();
        // The first Back only closes the menu and leaves the list's header in place.
        assertFalse(activity.findViewById(R.id.menuListView).isShown());
        assertEquals("Headline News", headerTitle());

        back();
        assertEquals("Sample Media Channel", headerTitle());
        click(R.id.menuBtn);
        click(R.id.menuBtn);
        assertEquals("Sample Media Channel", headerTitle());

        click(R.id.homeBtn);
        click(R.id.homeBtn);
        assertEquals("Sample Media Channel", headerTitle());
        back();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotationRebuildsTheAppOnTheNewActivity() {
        launch();
        click(R.id.menuBtn);
        // recreate() destroys the activity and builds a new one, as a rotation would. The field is
        // replaced so later lookups use the new instance.
        activity = controller.recreate().get();
        idleFor(AppConstants.timeoutMs);
        assertEquals("Sample Media Channel", headerTitle());

        networkOff();
        click(R.id.aajEntBtn);
        assertEquals("Network error!\nplease check your internet connection", messageShown());
        // The error dialog's base context must be the recreated activity, not the destroyed one.
        assertSame(activity, ((ContextWrapper) MessageDialog.instance.getContext()).getBaseContext());
    }
}
