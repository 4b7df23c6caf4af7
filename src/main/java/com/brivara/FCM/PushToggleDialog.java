/*
 * Asks the user to flip the push-notification setting and then applies the answer. The stored
 * preference is read once, when the dialog opens. Confirming subscribes to or unsubscribes from
 * the "news" topic and stores the opposite preference. The other button only dismisses the dialog.
 */
package com.brivara.FCM;

import android.content.Context;
import android.view.View;

import com.brivara.dialogs.InteractiveMessageDialog;
import com.brivara.prefs.NotificationPrefs;
import com.google.firebase.messaging.FirebaseMessaging;

public class PushToggleDialog {

    public static void showPushToggleDialog(final Context context) {
        boolean isEnabled;
        final String dialogMessage;
        if (NotificationPrefs.isNotificationsEnabled(context)) {
            isEnabled = true;
            dialogMessage = "Do you want to disable Push Notifications?";
        } else {
            isEnabled = false;
            dialogMessage = "Do you want to enable Push Notifications?";
        }
        // The branch result is copied into a final local so the anonymous listeners can capture
        // it. It reflects the state when the dialog opened, not at click time.
        final boolean wasEnabled = isEnabled;

        final InteractiveMessageDialog dialog = InteractiveMessageDialog.getInstance(context);
        dialog.showWithActions(dialogMessage,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Topic membership and the stored flag change together, so the prompt text
                        // on the next opening matches the new subscription.
                        if (!wasEnabled) {
                            FirebaseMessaging.getInstance().subscribeToTopic("news");
                            NotificationPrefs.enableNotifications(context);
                        } else {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("news");
                            NotificationPrefs.disableNotifications(context);
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }
}
