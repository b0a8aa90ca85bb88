/*
 * Shared banner listener for the Tools screens. On each load it finds the screen's banner_frag by
 * id, picks the screen's AdView by its class through bannerOf, and either places the banner or
 * hides the frame for a premium user. It keeps only the activity, so one listener per screen is
 * expected.
 */
package com.aldenex.android.tvremote.remote.controller.tools.helpers;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.aldenex.android.tvremote.remote.controller.Activities.Tools.CaptureImage;
import com.aldenex.android.tvremote.remote.controller.Activities.Tools.FlashLight;
import com.aldenex.android.tvremote.remote.controller.Activities.Tools.ImageViewScreen;
import com.aldenex.android.tvremote.remote.controller.Activities.Tools.Magnifier;
import com.aldenex.android.tvremote.remote.controller.Activities.Tools.PrivateCamera;
import com.aldenex.android.tvremote.remote.controller.Activities.Tools.Tools;
import com.aldenex.android.tvremote.remote.controller.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import prefs.PreferenceStore;

/**
 * The Tools screens' banner listener: the screens create the banner but never add it, so a
 * loaded banner is put into the screen's banner_frag here. A premium user gets no banner, as
 * the app's other ads skip premium users: the frame is hidden instead.
 */
public final class BannerAdListener extends AdListener {
    public final Activity activity;

    public BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Found by id rather than through a binding, so one listener serves screens whose binding
        // classes differ.
        FrameLayout frame = activity.findViewById(R.id.banner_frag);
        AdView adView = bannerOf(activity);
        // Returns early when there is no frame, when the screen is not one of the listed ones, or
        // when the banner already has a parent, since addView on a parented view throws; a later
        // onAdLoaded for the same banner stops here.
        if (frame == null || adView == null || adView.getParent() != null) return;
        // The premium flag is read anew at each load, so a change of that flag made while the
        // screen is open takes effect on the next load.
        if (new PreferenceStore(activity, 2).getBoolean("IsPremium")) {
            frame.setVisibility(View.GONE);
            return;
        }
        // Emptied first so the frame only ever holds the banner.
        frame.removeAllViews();
        frame.addView(adView);
    }

    // Each screen keeps its banner in a field of its own name.
    private static AdView bannerOf(Activity activity) {
        // Checked in this order by type; an activity of any other class gets null, and onAdLoaded
        // then does nothing, so a new Tools screen must be added here for its banner to show.
        if (activity instanceof Tools) return ((Tools) activity).adView;
        if (activity instanceof FlashLight) return ((FlashLight) activity).bannerAd;
        if (activity instanceof Magnifier) return ((Magnifier) activity).adView;
        if (activity instanceof PrivateCamera) return ((PrivateCamera) activity).adView;
        if (activity instanceof CaptureImage) return ((CaptureImage) activity).bannerAd;
        if (activity instanceof ImageViewScreen) return ((ImageViewScreen) activity).adView;
        return null;
    }
}
