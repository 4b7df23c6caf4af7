/*
 * Forwards the body of each push message that has a notification payload to the app as a
 * broadcast. Data-only messages are only logged.
 */
package com.brivara.FCM;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Handle the notifications from the Firebase Cloud Messaging Instance
 */

public class FCMService extends FirebaseMessagingService {

    /**
     * The action string and default category must match the IntentFilter that MainActivity
     * registers, or the broadcast reaches no receiver. The text travels in the "message" extra.
     */
    private void broadcastMessage(String msg) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("notification_receiver");
        broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
        broadcastIntent.putExtra("message", msg);
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCMService", "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("FCMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            broadcastMessage(remoteMessage.getNotification().getBody());
        }
    }
}
