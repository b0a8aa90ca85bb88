// Stand-in for the AdMob SDK (Google Mobile Ads): what a banner reports. The stand-in AdView
// only ever reports a loaded ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
