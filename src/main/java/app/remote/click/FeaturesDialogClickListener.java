/*
 * Handles dialog button presses for the features screen. Mode 0 only dismisses the dialog, and
 * every other mode calls the activity's update check instead, whichever button was pressed.
 */
package app.remote.click;

import android.content.DialogInterface;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;

public final class FeaturesDialogClickListener implements DialogInterface.OnClickListener {
    public final FeaturesActivity activity;
    public final int mode;

    public FeaturesDialogClickListener(FeaturesActivity featuresActivity, int mode) {
        this.mode = mode;
        this.activity = featuresActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                activity.checkForAppUpdate();
        }
    }
}
