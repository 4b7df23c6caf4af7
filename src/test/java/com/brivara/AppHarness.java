package com.brivara;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivara.Ticker.TickerManager;
import com.brivara.config.AppConstants;
import com.brivara.dialogs.InteractiveMessageDialog;
import com.brivara.dialogs.MessageDialog;
import com.brivara.dialogs.ProgressDialog;
import com.brivara.net.RequestManager;

import org.br.aaj.R;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in and MainActivity from its launcher intent, and waits on the main
 * looper for network answers.
 */
public abstract class AppHarness {

    private static BackendServer backend;

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @Before
    public void resetSingletons() {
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
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idleFor(AppConstants.timeoutMs);
        return activity;
    }

    protected MainActivity launch() {
        return launch(launcherIntent());
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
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
        return (ViewGroup) ((ViewGroup) list).getChildAt(0);
    }

    protected static String rowTitle(View list, int index) {
        return ((TextView) rows(list).getChildAt(index).findViewById(R.id.titleText)).getText().toString();
    }

    protected static int rowCount(View list) {
        return list == null || rows(list) == null ? 0 : rows(list).getChildCount();
    }

    protected void clickRow(View list, int index) {
        rows(list).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String messageShown() {
        MessageDialog dialog = MessageDialog.instance;
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.loadingText)).getText().toString();
    }
}
