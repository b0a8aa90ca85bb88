// Stand-in for Firebase Cloud Messaging: topic subscriptions are only recorded (the real call
// returns a Task that the app never looks at).
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    // Every topic subscribed to, for tests and the launcher to see.
    public final List<String> topics = new ArrayList<>();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
