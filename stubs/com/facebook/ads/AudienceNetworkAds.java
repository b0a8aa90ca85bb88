// Stand-in for the Meta Audience Network SDK: initialisation has nothing to set up.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        // This only sets the flag, whereas the SDK's initialize runs its own setup, which this
        // stub skips.
        initialized = true;
    }
}
