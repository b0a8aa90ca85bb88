/*
 * Sends every click on LanguageActivity's buttons to goToNextScreen, whatever the action number.
 */
package app.remote.click;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.LanguageActivity;

/**
 * Click listener for LanguageActivity's buttons; both actions continue to the next screen.
 */
public final class LanguageClickListener implements View.OnClickListener {

    /**
     * Stored but does not change the outcome: both branches of onClick make the same call, so any
     * value, including ones outside 0 and 1, advances.
     */
    public final int action;
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.goToNextScreen();
                return;
            default:
                activity.goToNextScreen();
                return;
        }
    }
}
