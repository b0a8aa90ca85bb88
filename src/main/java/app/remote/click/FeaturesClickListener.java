/*
 * Dispatches taps on the features screen: one class serves many buttons, and the mode given at
 * construction picks what a tap does. Modes 0, 2, 4, 7 and any value above 7 first go through
 * InterstitialAdManager.showAdIfNeeded, passing false and a callback built from this listener and
 * a number. Modes 1 and 3 open the FAQ or premium screen directly with a right-to-left slide, and
 * modes 5 and 6 both open the options dialog.
 */
package app.remote.click;

import com.aldenex.android.tvremote.remote.controller.R;

import android.content.Intent;
import android.view.View;

import listener.ScreenCallback;
import com.aldenex.android.tvremote.remote.controller.Activities.Faq.FAQActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.PremiumScreen;

import app.ads.InterstitialAdManager;

import app.services.MultiTypeCallback;

import actions.ActionRunnable;

public final class FeaturesClickListener implements View.OnClickListener {
    public final FeaturesActivity activity;
    public final int mode;

    public FeaturesClickListener(FeaturesActivity featuresActivity, int mode) {
        this.mode = mode;
        this.activity = featuresActivity;
    }

    @Override
    public final void onClick(View view) {
        FeaturesActivity featuresActivity = this.activity;
        switch (mode) {
            case 0:
                // The callback class and number differ per mode: 12 and 14 with MultiTypeCallback,
                // 16 and 17 with ScreenCallback, 10 with ActionRunnable.
                InterstitialAdManager.showAdIfNeeded(featuresActivity, false, new MultiTypeCallback(this, 12));
                return;
            case 1:
                featuresActivity.startActivity(new Intent(featuresActivity, FAQActivity.class).putExtra("source", "feature"));
                // overridePendingTransition has to follow startActivity to apply to the transition
                // just started.
                featuresActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 2:
                InterstitialAdManager.showAdIfNeeded(featuresActivity, false, new ScreenCallback(this, 16));
                return;
            case 3:
                featuresActivity.startActivity(new Intent(featuresActivity, PremiumScreen.class));
                featuresActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 4:
                InterstitialAdManager.showAdIfNeeded(featuresActivity, false, new ActionRunnable(this, 10));
                return;
            case 5:
                FeaturesActivity.showOptionsDialog(featuresActivity);
                return;
            case 6:
                FeaturesActivity.showOptionsDialog(featuresActivity);
                return;
            case 7:
                InterstitialAdManager.showAdIfNeeded(featuresActivity, false, new MultiTypeCallback(this, 14));
                return;
            default:
                InterstitialAdManager.showAdIfNeeded(featuresActivity, false, new ScreenCallback(this, 17));
                return;
        }
    }
}
