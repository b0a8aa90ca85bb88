/*
 * Takes the FirebaseAnalytics instance once at construction and logs each named event through it
 * with no parameters.
 */
package com.aldenex.android.tvremote.remote.controller.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs a screen event to the analytics service.
 */
public final class AnalyticsLogger {
    public final FirebaseAnalytics analytics;

    public AnalyticsLogger(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(String name, Context context) {
        analytics.logEvent(name, null);
    }
}
