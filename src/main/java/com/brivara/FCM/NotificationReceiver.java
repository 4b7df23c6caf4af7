/*
 * Shows the text of each "notification_receiver" broadcast in a MessageDialog with a Close button.
 * MainActivity keeps it registered only between onResume and onPause.
 */
package com.brivara.FCM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivara.dialogs.MessageDialog;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("notification_receiver")) {
            MessageDialog dialog = new MessageDialog(context);
            dialog.showMessage(intent.getStringExtra("message"), "Close");
        }
    }
}
