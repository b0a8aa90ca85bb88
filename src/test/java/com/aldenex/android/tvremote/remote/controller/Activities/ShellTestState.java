/*
 * Clears process-wide statics that outlive a single Robolectric test in the shared JVM: the
 * database provider, the messaging topics and the recorded analytics events, so each test starts
 * without them.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.RuntimeEnvironment;

import storage.DatabaseProvider;

/** The statics the shell's screens leave behind in one test JVM: each test starts without them. */
final class ShellTestState {
    static void reset() {
        // The Room database lives in the app's files, which Robolectric makes new for each test.
        DatabaseProvider.instance = null;
        // Clearing the lists keeps the same singleton objects and empties what earlier tests
        // recorded on them.
        FirebaseMessaging.getInstance().topics.clear();
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear();
    }
}
