/*
 * Holder for a shared instance and a SharedPreferences handle; both start null.
 */
package app.selection;

import android.content.SharedPreferences;

public final class PreferenceStore {
    public static PreferenceStore instance;

    public SharedPreferences prefs;
}
