// Stand-in for Firebase Analytics, an outside service: events are kept in memory in the order
// they were logged, for the launcher and the tests to read, and go nowhere else.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // The params bundle is dropped and only the event name is kept.
        events.add(name);
    }
}
