/*
 * Gives the older screens a one-call entry that hands their InterstitialCallback to
 * InterstitialAdManager.showAdIfNeeded.
 */
package com.aldenex.android.tvremote.remote.controller.utils.ads;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialAdManager;

/**
 * The interstitial gate under the names the brand hub, Tools and AndroidRemote were written
 * against: it is the app's one gate, InterstitialAdManager, so premium users and the cooldown are
 * handled the same everywhere. The gate shows its own placement; the unit id is not needed.
 */
public abstract class InterstitialAds {
    public static void show(Activity activity, Context context, String adUnitId, InterstitialCallback callback) {
        // The method reference turns the screen's callback into the gate's completion action, so
        // onComplete runs whenever the gate is done.
        InterstitialAdManager.showAdIfNeeded(activity, false, callback::onComplete);
    }
}
