/*
 * Robolectric tests of InterstitialAdManager.showAdIfNeeded and the screens' native banner. Each
 * test starts from a reset, online AppState, launches a screen through Navigator and counts how
 * many times the action it passes has run. nav.settle and nav.advance drive the posted work and
 * the ad loads. The counts trace the gate: the action runs at once when no ad is ready, runs after
 * the ad when one is shown, and runs at once again during the cooldown.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.Tools.Tools;
import com.facebook.ads.InterstitialAd;

import dynamite.loader.DialogHolder;

import java.util.concurrent.atomic.AtomicInteger;

import launcher.AppState;
import launcher.Navigator;

import listener.ActionListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interstitial gate every screen passes through, and the native ad the screens show. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private final Navigator nav = new Navigator();
    /**
     * Every call must run the action exactly once, with or without an ad, so this count rises by
     * one per call.
     */
    private final AtomicInteger runs = new AtomicInteger();
    private final ActionListener action = runs::incrementAndGet;

    /**
     * Runs before each test, so ad state and preferences left by one test do not carry into the
     * next.
     */
    @Before
    public void freshProcess() {
        AppState.reset();
        AppState.online(true);
    }

    @Test
    public void aReadyAdShowsAfterTheDialogAndTheNextWaitsOutTheCooldown() {
        ScreenMirror screen = nav.launch(ScreenMirror.class);
        // Nothing is ready yet: the action runs at once and an ad is fetched for later.
        InterstitialAdManager.showAdIfNeeded(screen, false, action);
        assertEquals(1, runs.get());
        nav.settle();
        assertTrue(InterstitialAdManager.isReady);

        // With an ad ready, the dialog shows first and the action waits. One step later the ad has
        // been shown, the action has run and the dialog is gone.
        InterstitialAdManager.showAdIfNeeded(screen, false, action);
        assertTrue(DialogHolder.dialog.isShowing());
        assertEquals(1, runs.get());
        nav.advance(1);
        assertEquals(1, InterstitialAd.shownCount);
        assertEquals(2, runs.get());
        assertFalse(DialogHolder.dialog.isShowing());

        // For 10 s a ready ad is held back and the action runs at once.
        long wait = AppState.prefs().getLong("AD_TIME", 0) - System.currentTimeMillis();
        // AD_TIME holds the end of the cooldown, not the time of the last show. It is set to the
        // show time plus 10 s, so the wait left is just under 10 000 ms.
        assertTrue(wait > 9_000 && wait <= 10_000);
        // During the cooldown this call runs the action at once, which is run 3, and the settle
        // fetches a new ad. The next call also runs at once, run 4, with no show.
        InterstitialAdManager.showAdIfNeeded(screen, false, action);
        nav.settle();
        assertTrue(InterstitialAdManager.isReady);
        InterstitialAdManager.showAdIfNeeded(screen, false, action);
        assertEquals(4, runs.get());
        assertEquals(1, InterstitialAd.shownCount);
        // The wall clock, which the cooldown reads, passes it.
        AppState.prefs().edit().putLong("AD_TIME", System.currentTimeMillis() - 1).apply();
        // With AD_TIME 1 ms in the past the cooldown is over, so the ready ad shows: this is the
        // second show and the fifth run.
        InterstitialAdManager.showAdIfNeeded(screen, false, action);
        nav.advance(1);
        assertEquals(2, InterstitialAd.shownCount);
        assertEquals(5, runs.get());
    }

    @Test
    public void aPremiumUserGetsNeitherInterstitialNorNativeAd() {
        // Set before the launch, so the screen is built without its banner.
        AppState.prefs().edit().putBoolean("IsPremium", true).apply();
        ScreenMirror screen = nav.launch(ScreenMirror.class);
        assertEquals(View.GONE, nav.view("ad_container").getVisibility());
        // Three calls, two steps apart. Each one runs the action once, and none of them starts a
        // load or shows an ad.
        for (int i = 0; i < 3; i++) {
            InterstitialAdManager.showAdIfNeeded(screen, false, action);
            nav.advance(2);
        }
        assertEquals(3, runs.get());
        assertFalse(InterstitialAdManager.isReady || InterstitialAdManager.isLoading);
        assertEquals(0, InterstitialAd.shownCount);
        // The screens written against the older loader take their banner away too.
        nav.start(Tools.class, new Intent());
        assertEquals(View.GONE, nav.view("ad_container").getVisibility());
    }

    @Test
    public void theNativeAdFillsTheBannerViews() {
        nav.launch(ScreenMirror.class);
        View banner = nav.view("ad_container");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // All three texts of the sample native ad must appear somewhere among the banner's views.
        assertTrue(Navigator.texts(banner).containsAll(java.util.Arrays.asList("Sample Advertiser", "Sample ad", "Learn More")));
    }
}
