/*
 * Exercises FeaturesActivity, the home screen: what it shows on start, where each tile and button
 * leads, the theme sheet, the ad before Setting and on Back, and the update check. freshProcess
 * resets shared state, starts offline and starts the LG TV on this machine, and closeTv shuts the
 * TV after each test. Tests call home() first. Where a test needs an interstitial, adReady comes
 * after home, because it switches online and loads one. closeTop finishes the top screen to fall
 * back to the one below.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.InterstitialAdManager;

import com.aldenex.android.tvremote.remote.controller.Activities.Faq.FAQActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Tools.Tools;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import launcher.AppState;
import launcher.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.LgWebOsTv;

@RunWith(RobolectricTestRunner.class)
public class FeaturesActivityTest {
    private final Navigator nav = new Navigator();
    private LgWebOsTv lg;

    @Before
    public void freshProcess() throws Exception {
        AppState.reset();
        ShellTestState.reset();
        AppState.online(false);
        // The LG remote looks for its TV as soon as it opens: the stand-in answers on this machine.
        lg = LgWebOsTv.start();
    }

    @After
    public void closeTv() throws Exception {
        lg.close();
    }

    private FeaturesActivity home() {
        return nav.start(FeaturesActivity.class, new Intent());
    }

    // An interstitial loaded and waiting, as the splash leaves it for online users.
    private void adReady() {
        AppState.online(true);
        // Going online before init lets the ad load, and settle runs the load so isReady can be
        // asserted at once.
        InterstitialAdManager.init(nav.app());
        nav.settle();
        assertTrue(InterstitialAdManager.isReady);
    }

    // Leaves a screen of another area the plain way, back to the one below.
    private void closeTop() {
        nav.top().finish();
        nav.settle();
    }

    @Test
    public void homeScreenStartsWithNoSavedRemotesAndTheCrown() {
        // These preferences are written before start, and the home screen copies lang and Theme
        // into Current_Language and Current_Theme.
        AppState.prefs().edit().putString("lang", "fr").putBoolean("Theme", true).apply();
        FeaturesActivity home = home();
        // Start subscribes to exactly one topic, and that topic is named after the package.
        assertEquals(1, FirebaseMessaging.getInstance().topics.size());
        assertEquals(nav.app().getPackageName(), FirebaseMessaging.getInstance().topics.get(0));
        // The permission is matched as an exact entry of nav.log, leading spaces included.
        assertTrue(nav.log.contains("   [permission allowed] android.permission.POST_NOTIFICATIONS"));
        // Setting's Back compares against these copies.
        assertEquals("fr", AppState.prefs().getString("Current_Language", null));
        assertTrue(AppState.prefs().getBoolean("Current_Theme", false));
        assertEquals(View.VISIBLE, home.binding.premiumImage.getVisibility());
        assertNotNull(home.binding.premiumImage.getAnimation());
        // The saved remotes come from Room off the main thread.
        nav.waitReal(5, () -> home.binding.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, home.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, home.binding.titleText.getVisibility());
    }

    @Test
    public void premiumUsersGetNoCrownAndNoAd() {
        AppState.prefs().edit().putBoolean("IsPremium", true).apply();
        FeaturesActivity home = home();
        assertEquals(View.GONE, home.binding.premiumImage.getVisibility());
        assertEquals(View.GONE, ((View) home.binding.adLayout.b).getVisibility());
    }

    @Test
    public void homeButtonsOpenFaqPremiumLgAndSettingAfterTheAd() {
        home();
        nav.tap("features_activity_view_015b");
        // The source "feature" is what makes the FAQ's Back only close, as FAQActivityTest shows.
        assertEquals("feature", nav.top(FAQActivity.class).getIntent().getStringExtra("source"));
        nav.back();
        nav.top(FeaturesActivity.class);

        nav.tap("second_filter");
        nav.top(PremiumScreen.class);
        closeTop();

        nav.tap("fourth_filter");
        assertEquals("lg", nav.top(LgRemote.class).getIntent().getStringExtra("tv"));
        closeTop();

        adReady();
        // With an ad ready, the tap shows the interstitial first. Home stays on top until 1.5 is
        // advanced; then exactly one ad has been shown and Setting sits above home, two screens in
        // all.
        nav.tap("fifth_row");
        nav.top(FeaturesActivity.class);
        nav.advance(1.5);
        assertEquals(1, InterstitialAd.shownCount);
        nav.top(Setting.class);
        assertEquals(2, nav.stack.size());
    }

    @Test
    public void themeSheetDoneWritesTheChosenCardAndRebuildsTheScreen() {
        FeaturesActivity before = home();
        // With no Theme preference lightTheme is true. Theme true means dark, so after Done it
        // reads false, and after rl_flash it reads true again.
        assertTrue(before.lightTheme);
        nav.tap("third_filter");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Done (second_icon) stays disabled until a card is picked.
        assertFalse(nav.view("second_icon").isEnabled());
        nav.tap("rl_dot");
        assertTrue(nav.view("second_icon").isEnabled());
        nav.tap("second_icon");
        assertFalse(sheet.isShowing());
        assertTrue(AppState.prefs().getBoolean("Theme", false));
        FeaturesActivity after = nav.top(FeaturesActivity.class);
        // A different instance proves the screen was recreated, not only repainted.
        assertTrue(after != before);
        assertFalse(after.lightTheme);

        // The theme tile opens the same sheet; the other card goes back.
        nav.tap("features_activity_image_view");
        nav.tap("rl_flash");
        nav.tap("second_icon");
        assertFalse(AppState.prefs().getBoolean("Theme", true));
        assertTrue(nav.top(FeaturesActivity.class).lightTheme);
    }

    @Test
    public void tilesOpenBrandHubToolsAndAcRemoteWhoseBackComesHome() {
        // The two arrays run in parallel: tile i opens screens[i]. Each tile id is used as the
        // assertion message, so a failure names its tile.
        String[] tiles = {"action_layout", "icon", "features_activity_view_02c5"};
        Class<?>[] screens = {MainActivity.class, Tools.class, SearchACRemote.class};
        home();
        for (int i = 0; i < tiles.length; i++) {
            nav.tap(tiles[i]);
            assertEquals(tiles[i], screens[i], nav.top().getClass());
            // The tile's screen starts the home screen again on Back, so home closed.
            assertEquals(tiles[i], 1, nav.stack.size());
            nav.back();
            nav.top(FeaturesActivity.class);
            assertEquals(tiles[i], 1, nav.stack.size());
        }
    }

    @Test
    public void backShowsTheForcedAdThenTheExitScreenOverHome() {
        home();
        adReady();
        // A fresh ad cooldown would let other gates skip the ad; Back forces it.
        AppState.prefs().edit().putLong("AD_TIME", System.currentTimeMillis() + 60_000).apply();
        nav.back();
        nav.top(FeaturesActivity.class);
        nav.advance(1.5);
        assertEquals(1, InterstitialAd.shownCount);
        nav.top(MoreActivity.class);
        // Home stays at the bottom of the stack, beneath MoreActivity.
        assertEquals(FeaturesActivity.class, nav.stack.get(0).get().getClass());
    }

    @Test
    public void updateCheckFindsNoUpdateAndARefusedUpdateAsksAgain() {
        FeaturesActivity home = home();
        // The stand-in store has no update: no flow starts and no dialog shows.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // A cancelled result for request 1000 counts as a refused update and brings up the Update
        // Required dialog, and its negative button dismisses it.
        home.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Navigator.texts(dialog.getWindow().getDecorView()).contains("Update Required"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        nav.settle();
        assertFalse(dialog.isShowing());

        // A finished update shows nothing.
        home.onActivityResult(1000, Activity.RESULT_OK, null);
        // The latest dialog is still the one dismissed above, so RESULT_OK created no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
