/*
 * Binds a loaded native ad into a view binding and otherwise just logs the SDK's native-ad events.
 * NativeAdManager creates one listener per load, passing the activity and the binding. onAdLoaded
 * checks that the event belongs to the ad currently stored in NativeAdManager.nativeAd before
 * touching any view. It then clears the ad-choices container, fills the text and button, registers
 * the clickable views and swaps which layouts are visible.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindings.BannerAndExitBinding;
import bindings.SelectionAndPlaceholderBinding;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public final class NativeAdBindingListener implements NativeAdListener {
    public final Activity activity;
    public final BannerAndExitBinding binding;

    public NativeAdBindingListener(Activity activity, BannerAndExitBinding nativeAdBannerBinding) {
        this.activity = activity;
        this.binding = nativeAdBannerBinding;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        NativeAd nativeAd = NativeAdManager.nativeAd;
        // The identity check ignores callbacks from an ad that a later loadNativeAd call has
        // replaced.
        if (nativeAd == null || nativeAd != ad || nativeAd == null) {
            return;
        }
        // Drops any earlier interaction registration before the views are registered again below.
        nativeAd.unregisterView();
        BannerAndExitBinding nativeAdBannerBinding = this.binding;
        RelativeLayout relativeLayout = (RelativeLayout) nativeAdBannerBinding.c;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "adChoicesContainer");
        NativeAdLayout nativeAdLayout = (NativeAdLayout) nativeAdBannerBinding.d;
        AdOptionsView adOptionsView = new AdOptionsView(this.activity, nativeAd, nativeAdLayout);
        // Clearing first keeps repeated loads from stacking several options views, and index 0
        // puts the new one first.
        relativeLayout.removeAllViews();
        relativeLayout.addView(adOptionsView, 0);
        TextView textView = (TextView) nativeAdBannerBinding.h;
        Intrinsics.checkNotNullExpressionValue(textView, "nativeAdTitle");
        TextView textView2 = (TextView) nativeAdBannerBinding.f;
        Intrinsics.checkNotNullExpressionValue(textView2, "nativeAdSocialContext");
        TextView textView3 = (TextView) nativeAdBannerBinding.g;
        Intrinsics.checkNotNullExpressionValue(textView3, "nativeAdSponsoredLabel");
        MediaView mediaView = (MediaView) nativeAdBannerBinding.i;
        Intrinsics.checkNotNullExpressionValue(mediaView, "nativeIconView");
        Button button = (Button) nativeAdBannerBinding.e;
        Intrinsics.checkNotNullExpressionValue(button, "nativeAdCallToAction");
        button.setText(nativeAd.getAdCallToAction());
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so when there is no call to action the button
        // is hidden but keeps its space in the layout.
        button.setVisibility(nativeAd.hasCallToAction() ? 0 : 4);
        textView.setText(nativeAd.getAdvertiserName());
        textView2.setText(nativeAd.getAdSocialContext());
        textView3.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button are registered as clickable views, alongside the layout
        // and the media view.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        nativeAd.registerViewForInteraction(nativeAdLayout, mediaView, arrayList);
        ((RelativeLayout) ((SelectionAndPlaceholderBinding) nativeAdBannerBinding.j).h).setVisibility(8);
        nativeAdLayout.setVisibility(0);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Intrinsics.checkNotNullParameter(adError, "adError");
        // A failure only logs, and the layouts keep the state they had before the load.
        Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e("TAG", "Native ad finished downloading all assets.");
    }
}
