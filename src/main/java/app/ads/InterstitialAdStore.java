/*
 * Static state for a second interstitial slot, read and written by AdCloseRunnable in its non-zero
 * mode and by InterstitialAdCallbacks in its non-zero variant.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

import listener.ActionListener;
import prefs.PreferenceStore;

public abstract class InterstitialAdStore {
    public static InterstitialAd interstitialAd;
    public static boolean isLoadFinished;
    public static boolean isReady;
    public static Context context;
    public static ActionListener onAdClosedListener;
    public static boolean isLoading;
    public static PreferenceStore preferencesUtil;
}
