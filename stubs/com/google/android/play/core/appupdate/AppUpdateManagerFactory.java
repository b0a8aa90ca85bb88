// Stand-in for Play Core's in-app update (not served, and it needs the Play Store): hands out the
// stand-in manager, which always reports that no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
