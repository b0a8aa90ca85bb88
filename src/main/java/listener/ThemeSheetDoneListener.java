/*
 * Handles a click by kind, acting on the stored activity and dialog.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;

/**
 * Click handlers merged into one class the way R8 left them: the kind picks what runs, activity
 * and dialog are what that kind works on.
 */
public final class ThemeSheetDoneListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;
    public final Object dialog;

    public ThemeSheetDoneListener(int kind, Object activity, Object dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The theme sheet's Done (FeaturesActivity.showOptionsDialog): the dark card sets
                // darkCardChosen, the light card lightCardChosen, so darkCardChosen is the new "Theme".
                FeaturesActivity activity = (FeaturesActivity) this.activity;
                // The boolean is written first and the dialog is dismissed before recreate. The
                // rebuilt screen then reads the new value, and the sheet is not left attached to a
                // screen being torn down.
                activity.prefs.putBoolean("Theme", activity.darkCardChosen);
                ((Dialog) dialog).dismiss();
                // The theme is applied in onCreate, so the screen is built again to show it.
                activity.recreate();
                return;
            }
            // Other kinds ignore the click.
            default:
                return;
        }
    }
}
