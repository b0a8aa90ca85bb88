/*
 * Sends MoreActivity clicks to openFeaturesActivity for actions 0 and 1, and to finishAffinity for
 * any other value.
 */
package app.remote.click;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.MoreActivity;

public final class MoreActivityClickListener implements View.OnClickListener {

    public final int action;
    public final MoreActivity activity;

    public MoreActivityClickListener(MoreActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.openFeaturesActivity();
                return;

            case 1:
                activity.openFeaturesActivity();
                return;

            // closes the app's task
            default:
                // Unlike finish, this also ends the activities beneath MoreActivity that share its
                // affinity, so Back does not lead to an earlier screen.
                activity.finishAffinity();
                return;
        }
    }
}
