/*
 * Handles Play Billing purchase updates for the premium screen. On a successful result with
 * purchases, each purchase in the PURCHASED state is acknowledged through the wrapper's
 * BillingClient. The premium flag is stored, interstitials are marked not ready, and the app
 * restarts at the splash screen. Failed results, empty lists and pending purchases change nothing.
 */
package app.selection;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import app.ads.InterstitialAdManager;
import com.aldenex.android.tvremote.remote.controller.Activities.PremiumScreen;
import com.aldenex.android.tvremote.remote.controller.Activities.SplashActivity;

import consume.ConsumeCallback;

import java.util.List;

import app.billing.EventSubscriber;
import prefs.PreferenceStore;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    /**
     * This is prefs.PreferenceStore: a single-type import takes precedence over the
     * PreferenceStore in this package.
     */
    public final PreferenceStore premiumPrefs;
    public final EventSubscriber billingWrapper;
    public final Activity activity;

    public PurchaseUpdateListener(EventSubscriber billingWrapper, PreferenceStore premiumPrefs, PremiumScreen premiumScreen) {
        this.billingWrapper = billingWrapper;
        this.premiumPrefs = premiumPrefs;
        this.activity = premiumScreen;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List list) {
        // Response code 0 is the billing library's OK; any other code, or an empty list, is
        // ignored.
        if (result.getResponseCode() == 0 && list.size() > 0) {
            // Acknowledge each paid purchase, then mark the user as premium and restart from the
            // splash screen. A consumed purchase would no longer be owned, and the start-up
            // restore could never find it again.
            for (Purchase purchase : (List<Purchase>) list) {
                // A pending purchase is not paid yet: it unlocks premium only once the start-up
                // restore sees it paid.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                // ConsumeCallback receives the result of the acknowledgement request.
                ConsumeCallback consumeCallback = new ConsumeCallback(this);
                BillingClient billingClient = (BillingClient) billingWrapper.billingClient;
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), consumeCallback);
                // Acknowledgement runs asynchronously, so the flag is written before its result
                // arrives.
                premiumPrefs.putBoolean("IsPremium", true);
                // An interstitial loaded before the purchase would still show once.
                InterstitialAdManager.isReady = false;
                activity.startActivity(new Intent(activity, SplashActivity.class));
                // Finishing removes the premium screen, so Back from the splash does not return to
                // it.
                activity.finish();
            }
        }
    }
}
