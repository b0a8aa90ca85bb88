/*
 * Routes a click on the IR remote screen by action number. Most values send one of the IrRemote
 * activity's stored IR codes through IrRemote.sendIrCode. Value 12 opens ThemeActivity with a
 * slide animation, and 13 hands off to an interstitial ad with a MultiTypeCallback. Several
 * numbers map to the same code, so different buttons can share one signal; for example, 0, 1 and 2
 * all send powerCode.
 */
package app.remote.click;

import com.aldenex.android.tvremote.remote.controller.R;

import android.content.Intent;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.IrRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;

import app.ads.InterstitialAdManager;
import app.services.MultiTypeCallback;

/**
 * Click listener for IrRemote's buttons; {@code action} selects which button it serves.
 */
public final class IrRemoteClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each button needs its own listener carrying the number of its
     * branch in onClick.
     */
    public final int action;
    public final IrRemote remote;

    public IrRemoteClickListener(IrRemote activity, int action) {
        this.action = action;
        this.remote = activity;
    }

    @Override
    public final void onClick(View view) {
        IrRemote activity = remote;
        // Example: action 9 sends volumeDownCode and action 10 sends channelDownCode. Codes are
        // read from the activity at click time, so the value the activity holds at that moment is
        // the one sent.
        switch (action) {
            case 0:
                IrRemote.sendIrCode(activity, activity.powerCode);
                return;

            case 1:
                IrRemote.sendIrCode(activity, activity.powerCode);
                return;

            case 2:
                IrRemote.sendIrCode(activity, activity.powerCode);
                return;

            case 3:
                IrRemote.sendIrCode(activity, activity.muteCode);
                return;

            case 4:
                IrRemote.sendIrCode(activity, activity.muteCode);
                return;

            case 5:
                IrRemote.sendIrCode(activity, activity.muteCode);
                return;

            case 6:
                IrRemote.sendIrCode(activity, activity.menuCode);
                return;

            case 7:
                IrRemote.sendIrCode(activity, activity.homeCode);
                return;

            case 8:
                IrRemote.sendIrCode(activity, activity.volumeUpCode);
                return;

            case 9:
                IrRemote.sendIrCode(activity, activity.volumeDownCode);
                return;

            case 10:
                IrRemote.sendIrCode(activity, activity.channelDownCode);
                return;

            case 11:
                IrRemote.sendIrCode(activity, activity.channelUpCode);
                return;

            // open theme screen
            case 12:
                activity.startActivity(new Intent(activity, ThemeActivity.class));
                // Must follow startActivity so the slide-in and slide-out pair applies to that
                // transition.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;

            // shows an ad first; the callback continues afterwards
            case 13:
                // Returns at once and sends nothing itself. The work after the ad belongs to the
                // MultiTypeCallback built from this listener and 15.
                InterstitialAdManager.showAdIfNeeded(activity, false, new MultiTypeCallback(this, 15));
                return;

            case 14:
                IrRemote.sendIrCode(activity, activity.okCode);
                return;

            case 15:
                IrRemote.sendIrCode(activity, activity.okCode);
                return;

            case 16:
                IrRemote.sendIrCode(activity, activity.okCode);
                return;

            case 17:
                IrRemote.sendIrCode(activity, activity.inputCode);
                return;

            case 18:
                IrRemote.sendIrCode(activity, activity.inputCode);
                return;

            // Any value outside 0–18 lands here and sends backCode, so an unknown action still
            // sends a signal instead of doing nothing.
            default:
                IrRemote.sendIrCode(activity, activity.backCode);
                return;
        }
    }
}
