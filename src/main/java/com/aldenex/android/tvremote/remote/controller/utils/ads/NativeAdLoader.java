/*
 * A stateless loader with one eagerly built instance, returned by getInstance. Each load call
 * finds the native-ad banner on the given activity and either hides it for a premium user or binds
 * it and passes it to NativeAdManager.
 */
package com.aldenex.android.tvremote.remote.controller.utils.ads;

import android.app.Activity;
import android.view.View;

import app.ads.NativeAdManager;

import com.aldenex.android.tvremote.remote.controller.R;
import bindings.BannerAndExitBinding;

import prefs.PreferenceStore;

/**
 * The native-ad loader under the name the brand hub, Tools and AndroidRemote were written
 * against. It loads into the screen's native-ad banner (id ad_container) through the app's one
 * loader, NativeAdManager; a screen without the banner gets no ad.
 */
public final class NativeAdLoader {
    private static final NativeAdLoader instance = new NativeAdLoader();

    public static NativeAdLoader getInstance() {
        return instance;
    }

    // The flag asked the ads SDK for its large template; the one banner layout serves both.
    // Premium users get no ad, so the banner is taken off the screen, as the app's other screens
    // do with theirs.
    public void load(Activity activity, boolean large, String adUnitId) {
        // Looked up in the activity's current content, so load must run after setContentView, or
        // it finds nothing and returns.
        View banner = activity.findViewById(R.id.ad_container);
        if (banner == null) {
            return;
        }
        if (new PreferenceStore(activity, 2).getBoolean("IsPremium")) {
            banner.setVisibility(View.GONE);
        } else {
            // BannerAndExitBinding.bind wraps the banner so NativeAdManager can fill the ad's
            // views.
            NativeAdManager.loadNativeAd(activity, BannerAndExitBinding.bind(banner));
        }
    }
}
