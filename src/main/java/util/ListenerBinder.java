/*
 * Sets on the view a ConnectivityClickListener that carries the activity and a code. This replaces
 * any click listener the view already had, and the code tells the listener which control was
 * tapped.
 */
package util;

import android.view.View;

import app.remote.screens.ConnectivityClickListener;

import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

/**
 * Gives a control of the "connect your TV" panel its numbered click listener.
 */
public final class ListenerBinder {
    public static void bindConnectivity(SmartTVConnectivity activity, int code, View view) {
        view.setOnClickListener(new ConnectivityClickListener(activity, code));
    }
}
