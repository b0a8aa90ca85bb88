// Stand-in for the AdMob SDK (Google Mobile Ads): a banner view. loadAd always succeeds: on the
// next main-thread turn (as the network answer would arrive, after the caller has set its
// listener) the view shows a plain "Ad" box of the requested size and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    // What the stand-in was asked for, for tests.
    public int loadCount;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Neither the ad size nor the ad unit ID is checked, unlike the SDK, which throws
     * IllegalStateException when either is unset before loadAd.
     */
    public void loadAd(AdRequest request) {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView ad = new TextView(getContext());
                ad.setText("Ad");
                ad.setGravity(Gravity.CENTER);
                ad.setTextColor(Color.BLACK);
                ad.setBackgroundColor(Color.LTGRAY);
                int height = adSize != null ? adSize.getHeightInPixels(getContext()) : LayoutParams.WRAP_CONTENT;
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }
}
