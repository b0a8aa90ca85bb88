/*
 * Starts a native ad load for one screen when the device is online and the user is not premium.
 * Each call creates a new NativeAd, stores it in the static nativeAd field and attaches a fresh
 * NativeAdBindingListener. That listener binds the result only while its ad is still the stored
 * one.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import app.device.DeviceSessionHelper;

import android.app.Activity;

import bindings.BannerAndExitBinding;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import prefs.PreferenceStore;

public abstract class NativeAdManager {
    public static NativeAd nativeAd;
    public static PreferenceStore preferencesUtil;

    public static void loadNativeAd(Activity activity, BannerAndExitBinding nativeAdBannerBinding) {
        NativeAdBase.NativeLoadAdConfig nativeLoadAdConfig;
        Intrinsics.checkNotNullParameter(nativeAdBannerBinding, "fbNativeBannerBinding");
        // Preferences are rebuilt from the passed activity on every call.
        preferencesUtil = new PreferenceStore(activity, 2);
        if (DeviceSessionHelper.isNetworkConnected(activity)) {
            PreferenceStore preferenceStore = preferencesUtil;
            if (preferenceStore != null) {
                if (preferenceStore.getBoolean("IsPremium")) {
                    return;
                }
                // Replacing the static field before loading makes any earlier ad's still-pending
                // load callback fail the identity check in NativeAdBindingListener.
                NativeAd nativeAd2 = new NativeAd(activity, activity.getResources().getString(2131951798));
                nativeAd = nativeAd2;
                NativeAdBindingListener nativeAdBindingListener = new NativeAdBindingListener(activity, nativeAdBannerBinding);
                NativeAdBase.NativeAdLoadConfigBuilder buildLoadAdConfig = nativeAd2.buildLoadAdConfig();
                // If the builder or the listener step returns null, loadAd is called with a null
                // config.
                if (buildLoadAdConfig != null) {
                    NativeAdBase.NativeAdLoadConfigBuilder withAdListener = buildLoadAdConfig.withAdListener(nativeAdBindingListener);
                    nativeLoadAdConfig = withAdListener != null ? withAdListener.build() : null;
                } else {
                    nativeLoadAdConfig = null;
                }
                nativeAd2.loadAd(nativeLoadAdConfig);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("preferencesUtil");
            throw null;
        }
    }
}
