// Stand-in for Firebase's FirebaseMessaging: keeps the subscribed topics.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

/**
 * Subscriptions only change a local set; no server is contacted.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }
}
