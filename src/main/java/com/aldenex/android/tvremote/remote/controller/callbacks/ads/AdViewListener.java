/*
 * Places the older viewer's banner once the ads SDK reports it loaded, reading the banner, the
 * bound views and the premium flag from the ViewActivity it was built with and keeping no other
 * state.
 */
package com.aldenex.android.tvremote.remote.controller.callbacks.ads;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ViewActivity;
import com.google.android.gms.ads.AdListener;

import prefs.PreferenceStore;

/**
 * The older viewer's banner listener: the screen creates the banner but never adds it, so a
 * loaded banner is put into banner_frag here, in place of the "loading" text. A premium user gets
 * no banner, as the app's other ads skip premium users: the ad line is hidden instead.
 */
public final class AdViewListener extends AdListener {
    public final ViewActivity activity;

    public AdViewListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // A missing banner, or one already attached by an earlier call, is left alone, because
        // adding a view that already has a parent throws.
        if (activity.adView == null || activity.adView.getParent() != null) {
            return;
        }
        if (new PreferenceStore(activity, 2).getBoolean("IsPremium")) {
            activity.binding.adLine.setVisibility(View.GONE);
            return;
        }
        activity.binding.loading.setVisibility(View.GONE);
        // Emptied first so the frame only ever holds this one banner.
        activity.binding.bannerFrag.removeAllViews();
        activity.binding.bannerFrag.addView(activity.adView);
    }
}
