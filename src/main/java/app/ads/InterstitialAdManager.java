/*
 * Holds static state for one interstitial ad at a time and decides when to show it. init stores
 * the context and starts a load when the device is online and the user is not premium.
 * loadInterstitialAd builds the ad and attaches InterstitialAdCallbacks variant 0, which sets
 * isReady and retries failed loads. showAdIfNeeded is the entry point: it shows only a ready ad,
 * checks the stored cooldown unless forced, and otherwise runs the caller's listener straight
 * away. Showing goes through showAfterDelay, which puts up a dialog and hands the rest to
 * AdCloseRunnable one second later.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import app.device.DeviceSessionHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.InterstitialAd;

import dynamite.loader.DialogHolder;
import prefs.PreferenceStore;
import listener.ActionListener;

public abstract class InterstitialAdManager {
    public static InterstitialAd interstitialAd;
    public static Context context;
    public static boolean isLoading;
    public static boolean isReady;
    public static PreferenceStore preferencesUtil;
    public static ActionListener onAdClosedListener;
    /**
     * Counts loads since the last success. It is incremented for each load and reset in
     * onAdLoaded.
     */
    public static int loadAttempts;

    public static void loadInterstitialAd() {
        try {
            // This guard stops a second load from replacing an ad that is still loading or already
            // ready.
            if (isReady || isLoading) {
                return;
            }
            isLoading = true;
            preferencesUtil = new PreferenceStore(context, 2);
            Context context2 = context;
            Resources resources = context2 != null ? context2.getResources() : null;
            InterstitialAd interstitialAd2 = new InterstitialAd(context, resources != null ? resources.getString(2131951797) : null);
            interstitialAd = interstitialAd2;
            loadAttempts++;
            // Variant 0 routes the callbacks to this class's static fields.
            InterstitialAdCallbacks callbacks = new InterstitialAdCallbacks(0);
            interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(callbacks).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context2) {
        context = context2;
        preferencesUtil = new PreferenceStore(context2, 2);
        if (DeviceSessionHelper.isNetworkConnected(context2)) {
            PreferenceStore preferenceStore = preferencesUtil;
            if (preferenceStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
                throw null;
            } else if (preferenceStore.getBoolean("IsPremium") || isLoading || isReady) {
                return;
            } else {
                loadInterstitialAd();
            }
        }
    }

    public static void showAfterDelay(ActionListener actionListener) {
        Context context2 = context;
        if (context2 != null) {
            DialogHolder.showDialog(context2);
        }
        try {
            // The dialog stays up for 1000 ms before AdCloseRunnable dismisses it and shows the
            // ad. Posting to the main looper makes the runnable run on the UI thread whichever
            // thread called this method.
            new Handler(Looper.getMainLooper()).postDelayed(new AdCloseRunnable(actionListener, 0), 1000L);
        } catch (Exception e) {
            Log.d("Ads_", "Exception: " + e.getMessage());
            // If posting fails, no runnable will close the dialog, so it is closed here.
            try {
                Dialog dialog = DialogHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception unused) {
            }
        }
    }

    public static void showAdIfNeeded(Context context2, boolean forceShow, ActionListener actionListener) {
        context = context2;
        // When the ad is not ready, a load starts for next time and the caller continues at once
        // without an ad.
        if (!isReady) {
            init(context2);
            actionListener.onAction();
            return;
        }
        // Stored before showing because InterstitialAdCallbacks calls this field when the ad is
        // dismissed.
        onAdClosedListener = actionListener;
        if (forceShow) {
            showAfterDelay(actionListener);
            return;
        }
        // Without forcing, only show once the stored cooldown has passed
        long currentTimeMillis = System.currentTimeMillis();
        PreferenceStore preferenceStore = preferencesUtil;
        if (preferenceStore != null) {
            // If getAdTime returns 1010000, a call at 1005000 ms skips the ad and runs the
            // listener, while a call at 1012000 ms shows the ad.
            if (currentTimeMillis > preferenceStore.getAdTime().longValue()) {
                showAfterDelay(actionListener);
            } else {
                actionListener.onAction();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
            throw null;
        }
    }
}
