// Stand-in for the AdMob SDK (Google Mobile Ads): a banner request. It carries nothing; the
// stand-in AdView answers every request with an ad.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest(Builder builder) {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
