/*
 * Runs on the main thread after the loading dialog has stayed up for its delay. It closes that
 * dialog, tries to show the cached interstitial and clears the ready and loading flags so that a
 * later request starts a fresh load. Mode 0 works on InterstitialAdManager's state and every other
 * mode works on InterstitialAdStore's, with otherwise identical steps. When no ad is cached or
 * show() returns false, the closed-listener runs at once; otherwise the dismissal callback in
 * InterstitialAdCallbacks runs it.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

import com.facebook.ads.InterstitialAd;

import dynamite.loader.DialogHolder;
import listener.ActionListener;

public final class AdCloseRunnable implements Runnable {
    public final int mode;
    public final ActionListener onAdClosedListener;

    public AdCloseRunnable(ActionListener onAdClosedListener, int mode) {
        this.mode = mode;
        this.onAdClosedListener = onAdClosedListener;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ActionListener onAdClosedListener = this.onAdClosedListener;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(onAdClosedListener, "$actionOnAdClosedListener");
                // Dismissal errors are swallowed so that a failed dismiss cannot stop the ad or
                // the listener from running.
                try {
                    Dialog dialog = DialogHolder.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception unused) {
                }
                InterstitialAd interstitialAd = InterstitialAdManager.interstitialAd;
                if (interstitialAd != null) {
                    // An ad that can no longer be shown (expired) never calls back: go on now.
                    if (!interstitialAd.show()) {
                        onAdClosedListener.onAction();
                    }
                } else {
                    onAdClosedListener.onAction();
                }
                // Cleared whether or not the ad showed, so the next showAdIfNeeded call sees the
                // ad as not ready and reloads through init.
                InterstitialAdManager.isReady = false;
                InterstitialAdManager.isLoading = false;
                return;
            default:
                Intrinsics.checkNotNullParameter(onAdClosedListener, "$actionOnAdClosedListener");
                try {
                    Dialog dialog2 = DialogHolder.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                } catch (Exception unused2) {
                }
                // Any mode other than 0 reaches this branch, which reads and resets
                // InterstitialAdStore instead of InterstitialAdManager.
                InterstitialAd interstitialAd2 = InterstitialAdStore.interstitialAd;
                if (interstitialAd2 != null) {
                    if (!interstitialAd2.show()) {
                        onAdClosedListener.onAction();
                    }
                } else {
                    onAdClosedListener.onAction();
                }
                InterstitialAdStore.isReady = false;
                InterstitialAdStore.isLoading = false;
                return;
        }
    }
}
