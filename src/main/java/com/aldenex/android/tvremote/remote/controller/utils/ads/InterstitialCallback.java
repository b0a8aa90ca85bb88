/*
 * A one-method interface, so a screen can pass a lambda or method reference.
 */
package com.aldenex.android.tvremote.remote.controller.utils.ads;

/**
 * What a screen does once its interstitial is over, or at once when none is shown.
 */
public interface InterstitialCallback {
    void onComplete();
}
