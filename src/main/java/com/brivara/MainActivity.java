/*
 * Hosts the single screen: it shows a splash, loads a banner ad and owns a MainController that
 * drives the content. The controller is created in onResume when none exists. It is torn down,
 * together with the shared dialog singletons, on a back press it declines, or in onPause when the
 * activity is finishing or changing configuration. The NotificationReceiver is registered in
 * onResume and unregistered in onPause, so pushes open dialogs only in the foreground.
 */
package com.brivara;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brivara.ads.AdManager;
import com.brivara.config.AppConstants;
import com.brivara.dialogs.InteractiveMessageDialog;
import com.brivara.dialogs.MessageDialog;
import com.brivara.dialogs.ProgressDialog;
import com.brivara.FCM.NotificationReceiver;
import com.brivara.ui.MainController;
import com.google.android.gms.ads.AdView;

import org.br.aaj.R;

public class MainActivity extends FragmentActivity {


    private NotificationReceiver notificationReceiver;
    private MainController controller;
    private boolean launchedFromPush;


    /**
     * The splash is hidden after AppConstants.timeoutMs through a main-thread Handler, whether or
     * not content has loaded by then.
     */
    private void showSplash() {
        findViewById(R.id.splash).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.splash).setVisibility(View.GONE);
            }
        }, AppConstants.timeoutMs);
    }

    /**
     * The receiver object is reused across resume cycles. Only onDestroy nulls it, after the last
     * onPause has unregistered it.
     */
    private void registerNotificationReceiver() {
        if (notificationReceiver == null) {
            notificationReceiver = new NotificationReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("notification_receiver");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(notificationReceiver, filter);
    }
    private void unregisterNotificationReceiver() {
        unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onBackPressed() {
        // The controller gets the first chance to consume the back press. Only when it declines is
        // everything released before the activity finishes.
        if(!controller.onBackPressed()) {
            controller.destroy();
            controller = null;
            launchedFromPush = false;
            ProgressDialog.resetInstance();
            MessageDialog.resetInstance();
            InteractiveMessageDialog.resetInstance();
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Detect a launch from one of this app's push notifications
        if (getIntent().getExtras() != null) {
            // The scan stops at the first collapse_key extra equal to the app package name,
            // ignoring case. That match marks the launch as coming from a push, and the flag is
            // later passed to controller.start.
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                if (key.equalsIgnoreCase("collapse_key") && ((String)value).equalsIgnoreCase("org.br.aaj")) {
                    launchedFromPush = true;
                    break;
                }
            }
        }
        AdManager.loadAd(this, (AdView) findViewById(R.id.banner_AdView));
        showSplash();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationReceiver = null;
    }
    @Override
    public void onPause() {
        super.onPause();
        unregisterNotificationReceiver();
        // Ending without a back press (finish, configuration change): torn down as onBackPressed
        // does, while the fragments can still be removed.
        if ((isFinishing() || isChangingConfigurations()) && controller != null) {
            controller.destroy();
            controller = null;
            ProgressDialog.resetInstance();
            MessageDialog.resetInstance();
            InteractiveMessageDialog.resetInstance();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        registerNotificationReceiver();
        // The controller is null on the first resume and after any teardown, so it is rebuilt
        // after a rotation. It is kept across a plain pause and resume.
        if (controller == null) {
            controller = new MainController(this);
            controller.start(launchedFromPush);
        }
    }
}
