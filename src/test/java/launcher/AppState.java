/*
 * Resets the app's static ad, dialog and billing state between tests. It also switches the
 * emulated network between Wi-Fi and no network, and opens the Prefer preferences file, where
 * tests set flags such as IsPremium. Tests call reset in their setup before building a Navigator.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.ads.InterstitialAdManager;
import app.ads.InterstitialAdStore;

import com.android.billingclient.api.BillingClient;
import com.facebook.ads.InterstitialAd;

import dynamite.loader.DialogHolder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * What the host holds between app runs: the app's static ad state lives as long as the process,
 * so each test starts a fresh "process" here, and the network the phone is on.
 */
public final class AppState {
    public static void reset() {
        // Both ad classes keep their ad, readiness, loading flags and close listener in static
        // fields. Each field is cleared so that no ad loaded or pending in a previous test is
        // shown or awaited.
        InterstitialAdStore.interstitialAd = null;
        InterstitialAdStore.isReady = false;
        InterstitialAdStore.isLoading = false;
        InterstitialAdStore.isLoadFinished = false;
        InterstitialAdStore.onAdClosedListener = null;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isReady = false;
        InterstitialAdManager.isLoading = false;
        InterstitialAdManager.loadAttempts = 0;
        InterstitialAdManager.onAdClosedListener = null;
        DialogHolder.dialog = null;
        // The shown count is zeroed, so any count a test reads covers only this test's ads.
        InterstitialAd.shownCount = 0;
        // The store forgets purchases a test approved, so every test starts with an unpaid user.
        BillingClient.reset();
    }

    /** Puts the phone on Wi-Fi, or takes it off every network. */
    public static void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) {
            // Both the NetworkInfo view and the NetworkCapabilities view of the network are set,
            // so the app sees Wi-Fi whichever of the two APIs it asks.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            // The capabilities are attached to the network that getActiveNetwork returns after the
            // info above was set.
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
            // Clearing the active info and marking the default network inactive leaves the app
            // with no connection under either check.
            shadowOf(cm).setDefaultNetworkActive(false);
        }
    }

    public static android.content.SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefer", 0);
    }
}
