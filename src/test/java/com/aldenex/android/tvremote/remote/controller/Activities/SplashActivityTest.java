/*
 * Drives SplashActivity through a Navigator on a simulated clock and checks where it leads. The
 * next screen depends on the "isFirst" and "IsPremium" prefs and on whether AppState reports the
 * device online. Each test resets AppState first. The test then sets prefs and the online flag
 * before launching, advances time in seconds, and asserts the top screen, the count of shown
 * interstitials and the stored ad time.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.InterstitialAd;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    @Test
    public void firstRunAsksForTheLanguageThenLaterRunsGoHome() {
        // Offline, no ad can load, so only the "isFirst" flag decides the next screen.
        AppState.online(false);
        nav.launch(SplashActivity.class);
        nav.advance(3);
        // With "isFirst" unset, the language screen opens and is told through the "screen" extra
        // that the splash sent it.
        assertEquals("splash", nav.top(LanguageActivity.class).getIntent().getStringExtra("screen"));

        AppState.prefs().edit().putBoolean("isFirst", true).apply();
        // A new Navigator so the second run starts from an empty stack rather than on top of the
        // first run's screens.
        Navigator again = new Navigator();
        again.launch(SplashActivity.class);
        again.advance(3);
        again.top(FeaturesActivity.class);
    }

    @Test
    public void premiumAndOfflineUsersMoveOnAfterTwoSecondsWithoutAnAd() {
        AppState.online(true);
        // Premium with "isFirst" already set: no ad, and the next screen is Features rather than
        // Language.
        AppState.prefs().edit().putBoolean("IsPremium", true).putBoolean("isFirst", true).apply();
        nav.launch(SplashActivity.class);
        // At 1.5 s the splash is still on top and at 2.5 s Features is, which pins the move
        // between those two times.
        nav.advance(1.5);
        nav.top(SplashActivity.class);
        nav.advance(1);
        nav.top(FeaturesActivity.class);

        AppState.prefs().edit().putBoolean("IsPremium", false).apply();
        AppState.online(false);
        Navigator offline = new Navigator();
        offline.launch(SplashActivity.class);
        offline.advance(2.5);
        offline.top(FeaturesActivity.class);
        // Only one screen opens: the fallback timer of onCreate no longer fires a second time.
        offline.advance(12);
        assertEquals(1, offline.stack.size());
        assertEquals(0, InterstitialAd.shownCount);
    }

    @Test
    public void aReadyAdIsShownBeforeMovingOn() {
        // Online and not premium is the only case here in which an ad loads.
        AppState.online(true);
        nav.launch(SplashActivity.class);
        nav.advance(1.5);
        // The ad loaded and the loading dialog is up; the ad shows a second later.
        nav.top(SplashActivity.class);
        assertEquals(0, InterstitialAd.shownCount);
        nav.advance(1.5);
        assertEquals(1, InterstitialAd.shownCount);
        nav.top(LanguageActivity.class);
        // The splash ad holds the next interstitial back for 15 s.
        long adTime = AppState.prefs().getLong("AD_TIME", 0);
        // The check is 10 s rather than 15 s, which leaves room for real time passing between the
        // write and this read.
        assertTrue(adTime > System.currentTimeMillis() + 10_000);
    }
}
