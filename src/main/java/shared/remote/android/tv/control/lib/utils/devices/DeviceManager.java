/*
 * Saves and loads one chosen TV as two strings in a private SharedPreferences file. The host key
 * decides whether a TV is saved at all, and setSavedDevice always writes both keys or removes both
 * together.
 */
package shared.remote.android.tv.control.lib.utils.devices;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the TV AndroidRemote connects to, in the remote's own preferences file (where the control
 * mode is kept too), so a reconnect finds it again.
 */
public final class DeviceManager {
    public static final String PREFERENCES = "com.aldenex.remote.android.tv.remote.PREFERENCES";

    public static DeviceEntry getSavedDevice(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String host = prefs.getString("device_host", null);
        // With no host nothing counts as saved, even if a name was left behind.
        if (host == null) {
            return null;
        }
        // A missing name falls back to the host, so the entry always has something to show in the
        // list.
        return new DeviceEntry(prefs.getString("device_name", host), host);
    }

    // null forgets the TV.
    public static void setSavedDevice(Context context, DeviceEntry device) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        if (device == null) {
            editor.remove("device_name").remove("device_host");
        } else {
            editor.putString("device_name", device.name).putString("device_host", device.host);
        }
        // apply writes to disk in the background, but a read straight afterwards already sees the
        // new values in memory.
        editor.apply();
    }
}
