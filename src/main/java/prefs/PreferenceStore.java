/*
 * Wraps one SharedPreferences file with typed getters and setters. Writes go through apply, so
 * they return at once and reach disk in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in SharedPreferences "Prefer". Every screen reads the theme, language and
 * premium flags through this one file, so they agree across screens.
 */
public final class PreferenceStore {
    public Context context;
    public SharedPreferences prefs;

    // The int names the file mode the callers were written for; every caller passes 2.
    public PreferenceStore(Context context, int mode) {
        this.context = context;
        this.prefs = context.getSharedPreferences("Prefer", 0);
    }

    public boolean getBoolean(String key) {
        // A key that was never set reads as false.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory copy at once, so a read right after sees the new value even
        // before the disk write completes.
        prefs.edit().putBoolean(key, value).apply();
    }

    // "" when unset, so callers can compare it without a null check.
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    // Time before which no interstitial is shown again, written when an ad is dismissed.
    public Long getAdTime() {
        // Reads 0 when no ad has been dismissed yet; the stored long is boxed into a Long.
        return prefs.getLong("AD_TIME", 0L);
    }

    public boolean contains(String key) {
        // Tells an unset key apart from one stored as false or empty, which the getters above
        // cannot do.
        return prefs.contains(key);
    }
}
