// Stand-in for the Meta Audience Network SDK (com.facebook.ads), which is an outside ad service:
// only the members the app calls. Ads "load" at once with no network, and a shown interstitial
// reports displayed, then dismissed, so the app's own ad flow runs through.
package com.facebook.ads;

/**
 * The SDK's Ad interface also declares loadAd and destroy, which this stub leaves out.
 */
public interface Ad {
    String getPlacementId();
}
