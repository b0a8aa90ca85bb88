/*
 * Called once per screen: it restores the saved language, then sets the bar colours from the Theme
 * preference.
 */
package com.aldenex.android.tvremote.remote.controller.utils;

import android.app.Activity;
import android.view.View;

import app.device.DeviceSessionHelper;
import app.remote.screens.LanguageAdapter;

import prefs.PreferenceStore;

/**
 * Screen setup shared by the screens of the brand hub's family, run after setTheme and before the
 * layout is inflated: the saved language, and the bar colours of the light or dark look.
 */
public abstract class AppUtils {
    public static void setupActivity(Activity activity) {
        LanguageAdapter.restoreLanguage(activity);
        // A false Theme flag means the light look: dark status-bar icons over white bars; a true
        // flag gives the two darker bar colours.
        if (!new PreferenceStore(activity, 2).getBoolean("Theme")) {
            // setSystemUiVisibility replaces every earlier flag with this one.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            DeviceSessionHelper.setSystemBarColors(activity, "#ffffff", "#ffffff");
        } else {
            DeviceSessionHelper.setSystemBarColors(activity, "#444b5a", "#293242");
        }
    }
}
