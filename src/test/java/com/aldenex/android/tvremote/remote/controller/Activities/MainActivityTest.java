/*
 * Exercises the MainActivity hub. It checks that each brand tile opens the right screen and logs
 * FirebaseAnalytics events in order, that the brand list is filled only after a short delay, that
 * the feedback dialog validates before mailing, and that back shows an ad before moving to
 * FeaturesActivity. LgWebOsTv and RokuTv servers are started for every test because those screens
 * begin searching as soon as they open. The app is offline by default, so no interstitial gets in
 * the way of tile navigation.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import launcher.AppState;
import launcher.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.LgWebOsTv;
import standin.RokuTv;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Navigator nav = new Navigator();
    private LgWebOsTv lg;
    private RokuTv roku;

    @Before
    public void freshProcess() throws Exception {
        AppState.reset();
        ShellTestState.reset();
        // Offline means no interstitial loads, so tile taps open their screens directly; only the
        // back test turns ads on.
        AppState.online(false);
        // The LG and Roku screens look for their TVs as they open: the stand-ins answer here.
        lg = LgWebOsTv.start();
        roku = RokuTv.start();
    }

    @After
    public void closeTvs() throws Exception {
        lg.close();
        roku.close();
    }

    // Taps a tile and returns the screen it opened, then goes back to the hub.
    private Class<?> open(String tile) {
        // The opened class is read before finish(); settle() runs the lifecycle so that the hub is
        // on top again for the next tap.
        nav.tap(tile);
        Class<?> opened = nav.top().getClass();
        nav.top().finish();
        nav.settle();
        nav.top(MainActivity.class);
        return opened;
    }

    @Test
    public void eachTileOpensItsScreen() {
        // With permissions refused and none granted yet, the first "android" tap must land on
        // RequestPermission. After the grant, every Android-based brand tile opens AndroidRemote
        // directly.
        nav.allowPermissions = false;
        nav.start(MainActivity.class, new Intent());
        // Without the nearby-devices permission the Android TV brands ask for it first.
        assertEquals(RequestPermission.class, open("android"));
        shadowOf(nav.app()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
        for (String tile : new String[]{"android", "tcl", "toshiba", "sharp", "vizio", "panasonic", "philips", "hisense"}) {
            assertEquals(tile, AndroidRemote.class, open(tile));
        }
        String[] lgTiles = {"lg", "samsung", "sony"};
        String[] tvs = {"lg", "sam", "sony"};
        // These tiles all open LgRemote and differ only in the "tv" extra ("lg", "sam", "sony"),
        // so the loop checks the extra rather than using open().
        for (int i = 0; i < lgTiles.length; i++) {
            nav.tap(lgTiles[i]);
            assertEquals(tvs[i], nav.top(LgRemote.class).getIntent().getStringExtra("tv"));
            nav.top().finish();
            nav.settle();
        }
        assertEquals(PairRoku.class, open("roku"));
        assertEquals(SearchDeviceIR.class, open("ir"));
        assertEquals(SearchDevice.class, open("search"));
        assertEquals(ThemeActivity.class, open("themes"));
        // The lock tile opens nothing: the hub stays on top and only a toast appears.
        nav.tap("lock");
        nav.top(MainActivity.class);
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());

        // "Android_Clicked" appears twice, once for the gated tap and once for the granted one.
        // The other Android-brand tiles and lock add no event.
        assertEquals(Arrays.asList("MainScreen", "Android_Clicked", "Android_Clicked", "Lg_Clicked",
                "Samsung_Clicked", "Sony_Clicked", "Roku_Clicked", "Ir_Clicked", "Search_Clicked",
                "Themes_Clicked_Main"), FirebaseAnalytics.getInstance(nav.app()).events);
    }

    @Test
    public void brandListIsBuiltJustAfterTheScreenOpens() {
        MainActivity hub = nav.start(MainActivity.class, new Intent());
        // Right after start the adapter is still null; 0.2 s of clock lets the deferred build run,
        // after which it holds 377 items headed by "AWA".
        assertNull(hub.brandAdapter);
        nav.advance(0.2);
        assertEquals(377, hub.binding.recycler.getAdapter().getItemCount());
        assertEquals("AWA", hub.brands.get(0).name);
    }

    @Test
    public void feedbackRefusesAnEmptyModelAndMailsTheRest() {
        nav.start(MainActivity.class, new Intent());
        nav.tap("feeback");
        Dialog feed = ShadowDialog.getLatestDialog();
        // Sending with an empty model only shows a toast: the dialog stays up and no activity is
        // started.
        nav.tap("feed");
        assertEquals("Please enter TV Model", ShadowToast.getTextOfLatestToast());
        assertTrue(feed.isShowing());
        assertTrue(shadowOf(nav.app()).peekNextStartedActivity() == null);

        nav.type("etRemote", "Hitachi 43");
        nav.view("feed").performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, the way a chooser does, so
        // the action and typed text are read from the inner intent.
        Intent mail = shadowOf(nav.app()).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        nav.settle();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Hitachi 43", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(feed.isShowing());

        // The dialog is opened again to check that its close button dismisses it without sending.
        nav.tap("feeback");
        nav.tap("close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backShowsTheAdThenOpensHomeAndCloses() {
        nav.start(MainActivity.class, new Intent());
        // Ads are enabled only after the hub is up, then loaded with settle(). Back first keeps
        // the hub on top. After 1.5 s the ad has shown once, FeaturesActivity is on top, and the
        // hub is gone from the stack.
        AppState.online(true);
        InterstitialAdManager.init(nav.app());
        nav.settle();
        nav.back();
        nav.top(MainActivity.class);
        nav.advance(1.5);
        assertEquals(1, InterstitialAd.shownCount);
        nav.top(FeaturesActivity.class);
        assertEquals(1, nav.stack.size());
    }
}
