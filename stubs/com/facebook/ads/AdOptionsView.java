// Stand-in for the Meta Audience Network SDK: the "AdChoices" marker of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    /**
     * Both ad arguments are ignored and the view only shows the text, whereas the SDK's view is
     * tied to the ad it marks.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        super(context);
        setText("AdChoices");
    }
}
