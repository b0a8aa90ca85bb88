/*
 * Robolectric tests for the ScreenMirror hub: its rows open the phone's cast settings, the three
 * media lists or Setting, its back button goes through the interstitial ad, and ViewActivity shows
 * a single image or video. Before each test AppState is reset and put offline, and PhoneMedia
 * installs the fake media store. Intents that leave the app are read from the last entry of
 * nav.log, and nav.top checks which screen is on the stack.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.aldenex.android.tvremote.remote.controller.Activities.Setting;
import com.facebook.ads.InterstitialAd;

import dynamite.loader.DialogHolder;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.MediaSteps.PhoneMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenMirrorTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        AppState.online(false);
        PhoneMedia.install();
    }

    @Test
    public void mirroringOpensThePhonesCastScreen() {
        nav.launch(ScreenMirror.class);
        nav.tap("first_row");
        // The first of the names the code tries; Robolectric's phone has every screen.
        assertEquals("-> outside the app: android.settings.WIFI_DISPLAY_SETTINGS", nav.log.get(nav.log.size() - 1));
        nav.top(ScreenMirror.class);

        // A phone with only the generic cast settings: the names it lacks are passed over.
        shadowOf(nav.app()).checkActivities(true);
        android.content.pm.ResolveInfo cast = new android.content.pm.ResolveInfo();
        cast.activityInfo = new android.content.pm.ActivityInfo();
        cast.activityInfo.packageName = "com.android.settings";
        cast.activityInfo.name = "CastSettings";
        shadowOf(nav.app().getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.CAST_SETTINGS"), cast);
        nav.tap("second_row");
        assertEquals("-> outside the app: android.settings.CAST_SETTINGS", nav.log.get(nav.log.size() - 1));
    }

    @Test
    public void eachMediaOptionOpensItsScreenAndSettingsLeavesForSetting() {
        nav.launch(ScreenMirror.class);
        // Each of these three ids opens a different media list, and back returns to the hub every
        // time.
        nav.tap("details_panel");
        nav.top(ImagesScreen.class);
        nav.back();
        nav.tap("third_row");
        nav.top(AudioScreen.class);
        nav.back();
        nav.tap("option_container");
        nav.top(VideosScreen.class);
        nav.back();
        nav.top(ScreenMirror.class);

        // fifth_row replaces the hub with Setting, leaving one screen, and passes
        // Screen=Screen_Mirror so Setting can lead back here.
        nav.tap("fifth_row");
        assertEquals("Screen_Mirror", nav.top(Setting.class).getIntent().getStringExtra("Screen"));
        assertEquals(1, nav.stack.size());
    }

    @Test
    public void backShowsTheAdEvenInTheCooldownThenLeaves() {
        // Online, so the interstitial can load at all.
        AppState.online(true);
        // An ad was just shown: the next one is held back for a while.
        AppState.prefs().edit().putLong("AD_TIME", System.currentTimeMillis() + 60_000).apply();
        nav.launch(ScreenMirror.class);
        // Opening the photos preloads the interstitial.
        nav.tap("details_panel");
        // After back from the photos, the preloaded ad is ready while the hub is on top again.
        nav.back();
        assertTrue(app.ads.InterstitialAdManager.isReady);

        // The back button first shows the waiting dialog over the hub; one step of time later the
        // ad has shown once, the dialog is gone and the hub has left. AD_TIME is still in the
        // future at that point.
        nav.tap("back_button");
        assertTrue(DialogHolder.dialog.isShowing());
        nav.top(ScreenMirror.class);
        nav.advance(1);
        assertEquals(1, InterstitialAd.shownCount);
        assertFalse(DialogHolder.dialog.isShowing());
        assertTrue(nav.stack.isEmpty());
    }

    @Test
    public void theOlderViewerShowsTheGivenImageOrVideoAndReturnsToTheHub() throws Exception {
        PhoneMedia.add("images", 1);
        PhoneMedia.add("video", 1);
        // ViewActivity with type "image" shows the image view and hides the video view; started
        // here with no hub below it, its back opens the hub.
        nav.start(ViewActivity.class, new Intent().putExtra("type", "image").putExtra("url", PhoneMedia.path("images", 1)));
        assertEquals(View.VISIBLE, nav.view("image").getVisibility());
        assertEquals(View.GONE, nav.view("video").getVisibility());
        nav.tap("back");
        nav.top(ScreenMirror.class);

        // With type "video" the image is hidden, and the url goes to the VideoView; system back
        // also lands on the hub.
        nav.start(ViewActivity.class, new Intent().putExtra("type", "video").putExtra("url", PhoneMedia.path("video", 1)));
        assertEquals(View.GONE, nav.view("image").getVisibility());
        assertEquals(PhoneMedia.path("video", 1), shadowOf((VideoView) nav.view("video")).getVideoURIString());
        nav.back();
        nav.top(ScreenMirror.class);
    }
}
