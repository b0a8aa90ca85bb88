// Stand-in for the Meta Audience Network SDK: a native ad the app lays out itself.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * The body is empty, so the views are never wired to the ad and no click or impression is
     * reported, unlike the SDK.
     */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
    }
}
