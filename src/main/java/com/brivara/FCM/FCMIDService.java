package com.brivara.FCM;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives refreshes of the FCM registration token.
 */
public class FCMIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token received");
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Handles the refreshed token; currently does nothing.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {

    }
}
