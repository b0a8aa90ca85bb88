/*
 * Receives the ads SDK's interstitial events and updates shared static state. Variant 0 drives
 * InterstitialAdManager's fields and any other variant drives InterstitialAdStore's. Load, error
 * and dismissal events change state, while click, display and impression events only log. On
 * dismissal it writes a cooldown timestamp and then invokes the closed-listener stored by the
 * matching holder, so that listener must be set before the ad is shown, as showAdIfNeeded does.
 * Variant 0 also retries failed loads a bounded number of times.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import listener.ActionListener;
import prefs.PreferenceStore;

public final class InterstitialAdCallbacks implements InterstitialAdListener {
    /**
     * Selects which static holder every callback reads and writes: 0 for InterstitialAdManager,
     * anything else for InterstitialAdStore.
     */
    public final int variant;

    public InterstitialAdCallbacks(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("Ads_", "Interstitial ad clicked!");
                return;
            default:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("Ads_", "Interstitial ad clicked!");
                return;
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("Ads_", "Interstitial ad is loaded and ready to be displayed!");
                // Resetting the counter gives the next run of failures a full set of retries
                // again.
                InterstitialAdManager.loadAttempts = 0;
                Log.d("Ads_", "Admob Insterstitial Loaded.");
                InterstitialAdManager.isReady = true;
                return;
            default:
                Intrinsics.checkNotNullParameter(ad, "ad");
                InterstitialAdStore.isReady = true;
                InterstitialAdStore.isLoadFinished = true;
                return;
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(adError, "adError");
                // Clearing isLoading first matters: loadInterstitialAd returns early while
                // isLoading or isReady is set, so without it the retry below would do nothing.
                InterstitialAdManager.isReady = false;
                InterstitialAdManager.isLoading = false;
                // Each loadInterstitialAd call increments loadAttempts, so after the first load it
                // is 1. Failures at 1, 2 and 3 each retry, and the failure of the fourth load
                // (count 4) stops the chain, giving four loads in all.
                if (InterstitialAdManager.loadAttempts <= 3) {
                    InterstitialAdManager.loadInterstitialAd();
                }
                Log.e("Ads_", "Interstitial ad failed to load: " + adError.getErrorMessage());
                return;
            default:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Intrinsics.checkNotNullParameter(adError, "adError");
                // This variant does not retry. It only marks the load as finished and leaves
                // isReady as it was.
                InterstitialAdStore.isLoadFinished = true;
                Log.e("Ads_", "Interstitial ad failed to load: " + adError.getErrorMessage());
                return;
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                // A holder whose preferences were never set throws here instead of skipping the
                // cooldown write.
                PreferenceStore preferenceStore = InterstitialAdManager.preferencesUtil;
                if (preferenceStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                    throw null;
                }
                // Earliest time the next interstitial may be shown
                long adTime = System.currentTimeMillis() + 10000;
                // Stored in the "Prefer" file under AD_TIME. For example, an ad dismissed at
                // 1000000 ms stores 1010000.
                SharedPreferences.Editor editor = preferenceStore.context.getSharedPreferences("Prefer", 0).edit();
                editor.putLong("AD_TIME", adTime);
                editor.apply();
                StringBuilder sb = new StringBuilder("showAdmobInterstitial: ");
                PreferenceStore preferenceStore2 = InterstitialAdManager.preferencesUtil;
                if (preferenceStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                    throw null;
                }
                sb.append(preferenceStore2.getAdTime());
                Log.d("TIME_______", sb.toString());
                ActionListener actionListener = InterstitialAdManager.onAdClosedListener;
                if (actionListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onAdClosedListener");
                    throw null;
                }
                // A successful show reaches the caller's listener through this call, because
                // AdCloseRunnable only calls it directly when show() fails or no ad exists.
                actionListener.onAction();
                Log.e("Ads_", "Interstitial ad dismissed.");
                return;
            default:
                Intrinsics.checkNotNullParameter(ad, "ad");
                PreferenceStore preferenceStore3 = InterstitialAdStore.preferencesUtil;
                if (preferenceStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                    throw null;
                }
                // This variant uses a 15000 ms gap instead of variant 0's 10000 ms.
                long adTime2 = System.currentTimeMillis() + 15000;
                SharedPreferences.Editor editor2 = preferenceStore3.context.getSharedPreferences("Prefer", 0).edit();
                editor2.putLong("AD_TIME", adTime2);
                editor2.apply();
                StringBuilder sb2 = new StringBuilder("showAdmobInterstitial: ");
                PreferenceStore preferenceStore4 = InterstitialAdStore.preferencesUtil;
                if (preferenceStore4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                    throw null;
                }
                sb2.append(preferenceStore4.getAdTime());
                Log.d("TIME_______", sb2.toString());
                // Throws if InterstitialAdStore.onAdClosedListener was never set.
                ActionListener actionListener2 = InterstitialAdStore.onAdClosedListener;
                if (actionListener2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onAdClosedListener");
                    throw null;
                }
                actionListener2.onAction();
                Log.e("Ads_", "Interstitial ad dismissed.");
                return;
        }
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("Ads_", "Interstitial ad displayed.");
                return;
            default:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.e("Ads_", "Interstitial ad displayed.");
                return;
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("Ads_", "Interstitial ad impression logged!");
                return;
            default:
                Intrinsics.checkNotNullParameter(ad, "ad");
                Log.d("Ads_", "Interstitial ad impression logged!");
                return;
        }
    }
}
