/*
 * Base class for the Robolectric app tests. One BackendServer is started per JVM, and each test
 * routes the app's HTTP through it by pointing the http.proxyHost and http.proxyPort system
 * properties at its port. Before each test the dialog, request and ticker singletons are cleared,
 * so nothing left by an earlier test's activity is seen. Subclasses call launch, then drive the
 * screen with click, clickRow and clickMenu, each of which drains the main looper. They poll for
 * network-driven results with waitUntil, and reach the private controller and navigator by
 * reflection to fire events directly.
 */
package com.brivara;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivara.Ticker.TickerManager;
import com.brivara.config.AppConstants;
import com.brivara.dialogs.InteractiveMessageDialog;
import com.brivara.dialogs.MessageDialog;
import com.brivara.dialogs.ProgressDialog;
import com.brivara.net.RequestManager;
import com.brivara.ui.FragmentNavigator;
import com.brivara.ui.MainController;

import org.br.aaj.R;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in and MainActivity from its launcher intent, and waits on the main
 * looper for network answers.
 */
public abstract class AppHarness {

    /**
     * Static, so the null check in startBackend lets every later test class reuse the same running
     * server.
     */
    private static BackendServer backend;

    /**
     * Set by launch. The controller is kept so tests can pause, recreate or destroy, and activity
     * is reassigned after a recreate.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start();
        }
    }

    @Before
    public void resetSingletons() {
        // Set again before every test because serverDown changes the port; this puts requests back
        // on the backend.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        // Clears the dialogs' static instances, so messageShown and
        // InteractiveMessageDialog.instance only see what the current test creates.
        ProgressDialog.resetInstance();
        MessageDialog.resetInstance();
        InteractiveMessageDialog.resetInstance();
        RequestManager.reset();
        TickerManager.release();
    }

    protected static Intent launcherIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    protected MainActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume. The idle afterwards runs
        // startup work due within AppConstants.timeoutMs before anything is asserted.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idleFor(AppConstants.timeoutMs);
        return activity;
    }

    protected MainActivity launch() {
        return launch(launcherIntent());
    }

    /**
     * Advances the main looper's clock by ms and runs what falls due, without waiting in real
     * time.
     */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time because backend answers arrive on other threads. Each
        // round idles the looper so their posted results apply, checks the condition, then sleeps
        // 20 ms. If the condition is still false after 10000 ms, the test fails with the given
        // description.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; polling continues until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected String headerTitle() {
        return ((TextView) activity.findViewById(R.id.headerText)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a list shows, in order: the list stand-in keeps them in one inner layout. */
    protected static ViewGroup rows(View list) {
        // Returns null when the list has no child yet, which rowCount treats as zero rows.
        return (ViewGroup) ((ViewGroup) list).getChildAt(0);
    }

    protected static String rowTitle(View list, int index) {
        return ((TextView) rows(list).getChildAt(index).findViewById(R.id.titleText)).getText().toString();
    }

    protected static int rowCount(View list) {
        // Counts zero while the list or its inner layout is missing, so waitUntil can poll before
        // data arrives.
        return list == null || rows(list) == null ? 0 : rows(list).getChildCount();
    }

    protected void clickRow(View list, int index) {
        rows(list).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the app's requests to a port where nothing answers. */
    protected static void serverDown() {
        System.setProperty("http.proxyPort", "9");
    }

    protected MainController mainController() throws ReflectiveOperationException {
        Field field = MainActivity.class.getDeclaredField("controller");
        field.setAccessible(true);
        return (MainController) field.get(activity);
    }

    protected FragmentNavigator navigator() throws ReflectiveOperationException {
        Field field = MainController.class.getDeclaredField("navigator");
        field.setAccessible(true);
        return (FragmentNavigator) field.get(mainController());
    }

    protected int drawableOf(int imageViewId) {
        // Gives the R.drawable id the image was created from, so tests compare icons by resource
        // id.
        return shadowOf(((ImageView) activity.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the menu entry with this title, as a finger on the expandable list would. */
    protected void clickMenu(String title) {
        ExpandableListView menu = activity.findViewById(R.id.menuListView);
        android.widget.ListAdapter entries = menu.getAdapter();
        // Each row is inflated fresh through the adapter and matched by its titleText. Only the
        // first match is tapped, through the list's own item-click handling.
        for (int i = 0; i < entries.getCount(); i++) {
            View row = entries.getView(i, null, menu);
            if (title.equals(((TextView) row.findViewById(R.id.titleText)).getText().toString())) {
                menu.performItemClick(row, i, entries.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu entry " + title);
    }

    protected Intent nextStarted() {
        // Each call consumes one started intent; it returns null when none is pending.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected void networkOff() {
        // With no active network info, NetworkUtils.isNetworkAvailable returns false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected String messageShown() {
        // Returns null when no dialog exists or it is hidden, so a test can assert nothing was
        // shown.
        MessageDialog dialog = MessageDialog.instance;
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.loadingText)).getText().toString();
    }
}
