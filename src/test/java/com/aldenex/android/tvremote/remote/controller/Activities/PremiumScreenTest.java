/*
 * Tests the premium purchase that starts from FeaturesActivity's crown view ("second_filter")
 * using the BillingClient class in the test classpath, then the restore of premium at app start.
 * Setup clears billing and the EventSubscriber singleton and goes online so ads can load. An
 * unapproved purchase leaves the user free with ads. An approved one sets "IsPremium" and restarts
 * through SplashActivity with crown and ads hidden. After a data wipe, a new Application.onCreate
 * restores the flag from the owned purchase.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.billing.EventSubscriber;

import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.Util.Ads.AdController;
import com.android.billingclient.api.BillingClient;
import com.facebook.ads.InterstitialAd;

import java.util.Collections;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The premium purchase from the home screen's crown, with the billing stand-in, and its restore. */
@RunWith(RobolectricTestRunner.class)
public class PremiumScreenTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        BillingClient.reset();
        // The subscriber is static, so it is dropped here to keep one test's purchase listener
        // from receiving another test's events.
        EventSubscriber.instance = null;
        AppState.online(true);
        AppState.prefs().edit().putBoolean("isFirst", true).apply();
    }

    private PremiumScreen openFromTheCrown() {
        // Opens home, taps the crown, and requires PremiumScreen on top; every test starts its
        // purchase from here.
        nav.launch(FeaturesActivity.class);
        nav.tap("second_filter");
        return nav.top(PremiumScreen.class);
    }

    @Test
    public void withoutPaymentTheUserStaysFreeAndSeesAds() {
        openFromTheCrown();
        assertEquals(nav.app().getString(R.string.premium_offer_text), ((TextView) nav.view("price_text")).getText().toString());
        // The tap launches the flow for "premium_1". Without approveNextPurchase the purchase does
        // not complete, so "IsPremium" stays false and the premium screen stays open.
        nav.tap("icon");
        assertEquals(Collections.singletonList("premium_1"), BillingClient.launchedProducts);
        assertFalse(AppState.prefs().getBoolean("IsPremium", false));
        nav.top(PremiumScreen.class);

        nav.tap("close_layout");
        nav.top(FeaturesActivity.class);
        assertEquals(View.VISIBLE, nav.view("second_filter").getVisibility());
        // Still free on return: the crown is visible and the ad container shows the sample ad's
        // text.
        assertTrue(Navigator.texts(nav.view("ad_container")).contains("Sample Advertiser"));
    }

    @Test
    public void aPurchaseTheTestApprovesRestartsWithoutAdsOrCrown() {
        openFromTheCrown();
        // Approval must be set before the tap, since the tap is what launches the purchase.
        BillingClient.approveNextPurchase();
        nav.tap("icon");
        assertTrue(AppState.prefs().getBoolean("IsPremium", false));
        nav.top(SplashActivity.class);
        // The restart goes through SplashActivity, and three seconds of clock bring
        // FeaturesActivity up with the crown and ad container gone.
        nav.advance(3);
        nav.top(FeaturesActivity.class);
        assertEquals(View.GONE, nav.view("second_filter").getVisibility());
        assertEquals(View.GONE, nav.view("ad_container").getVisibility());
        // No interstitial is loaded for a premium user, so none ever shows.
        nav.tap("fifth_row");
        nav.top(Setting.class);
        nav.back();
        // Opening Setting and coming back is a point where an ad could show; two seconds later the
        // shown count is still zero.
        nav.advance(2);
        assertEquals(0, InterstitialAd.shownCount);
    }

    @Test
    public void theAppRestoresPremiumAtStartFromTheOwnedPurchase() {
        // Start-up finds nothing owned: the user stays free.
        AdController app = (AdController) nav.app();
        // One second lets the start-up ownership query finish before the flag is checked.
        nav.advance(1);
        assertFalse(AppState.prefs().getBoolean("IsPremium", false));

        openFromTheCrown();
        BillingClient.approveNextPurchase();
        nav.tap("icon");
        // The app's data is cleared (a reinstall); the next start asks Play what the account owns.
        AppState.prefs().edit().clear().commit();
        app.onCreate();
        nav.advance(1);
        assertTrue(AppState.prefs().getBoolean("IsPremium", false));
    }
}
