/*
 * Reads the pairing screen's static device on every call, so key and channel requests use a newly
 * picked Roku at once.
 */
package connection;

import app.imageloader.DeviceInfo;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;

/**
 * The connected Roku, as the key and channel requests address it: its ECP base URL
 * ("http://host:8060"), or null before a Roku was picked on the pairing screen.
 */
public final class ConnectionState {
    public static String getDeviceIp() {
        DeviceInfo device = PairRoku.deviceInfo;
        return device == null ? null : device.baseUrl;
    }
}
