/*
 * Robolectric tests for FCMMessagingService. receive builds a data message about a promoted app
 * and hands it to a service created through Robolectric's lifecycle. It then runs the main looper
 * and returns every notification the NotificationManager holds. One test checks the posted promo's
 * channel, texts and tap intent; the other checks that nothing is posted when the promoted package
 * is installed or the IsPremium preference is set. Each test starts with static ad and billing
 * state reset and no PreferenceStore instance.
 */
package com.aldenex.android.tvremote.remote.controller.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push promo: a data message about another app becomes a notification, unless it should not. */
@RunWith(RobolectricTestRunner.class)
public class FCMMessagingServiceTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        // The store is kept in a static field, so without this it would carry over what an earlier
        // test put in it.
        app.selection.PreferenceStore.instance = null;
    }

    // Hands the message to the service as the platform does, and returns what was posted.
    private java.util.List<Notification> receive(String promotedPackage) {
        Bundle data = new Bundle();
        data.putString("icon", "http://127.0.0.1:9/icon.png");
        data.putString("title", "Photo Editor");
        data.putString("short_desc", "Edit your photos");
        data.putString("long_desc", "Edit your photos with filters and frames");
        data.putString("feature", "http://127.0.0.1:9/feature.png");
        // The tap intent's data must equal this value exactly, so the assertion builds its
        // expected value from the same constant.
        data.putString("app_url", STORE + promotedPackage);
        data.putString("from", "/topics/promo");
        Robolectric.buildService(FCMMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Work the service posted to the main thread runs here, so the notification is in place
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This returns every notification posted so far, not only this call's, so repeated calls
        // within one test add up.
        return shadowOf((NotificationManager) nav.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPromoIsPostedAndItsTapOpensTheStorePage() {
        java.util.List<Notification> posted = receive("com.example.photos");
        assertEquals(1, posted.size());
        Notification promo = posted.get(0);
        assertEquals("promo", promo.getChannelId());
        assertEquals("Photo Editor", promo.extras.getString(Notification.EXTRA_TITLE));
        // The notification text comes from short_desc, not from long_desc.
        assertEquals("Edit your photos", promo.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(promo.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(STORE + "com.example.photos", tap.getDataString());
    }

    @Test
    public void noPromoForAPremiumUserOrAnAppAlreadyInstalled() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.enabled = true;
        // The package becomes known to the package manager shadow before the message about it
        // arrives.
        shadowOf(nav.app().getPackageManager()).installPackage(installed);
        assertTrue(receive("com.example.installed").isEmpty());

        AppState.prefs().edit().putBoolean("IsPremium", true).apply();
        // The first call posted nothing, so an empty list here means the premium case posted
        // nothing either.
        assertTrue(receive("com.example.photos").isEmpty());
    }
}
