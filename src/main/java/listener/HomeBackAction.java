/*
 * Runs one step that was deferred behind the ad gate. The kind chooses the step, and that step
 * casts the stored target to the type it expects.
 */
package listener;

import android.content.Intent;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.MoreActivity;
import com.aldenex.android.tvremote.remote.controller.R;

/**
 * Steps after the ad gate, merged into one class the way R8 left them: the kind picks what runs
 * and what target is.
 */
public final class HomeBackAction implements ActionListener {
    public final Object target;
    public final int kind;

    public HomeBackAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        switch (kind) {
            // Kind 9 expects a FeaturesActivity target; a target of another class makes the cast
            // throw ClassCastException.
            case 9: {
                // Back on the home screen opens the exit screen. The home screen stays below it:
                // the exit screen returns to it with REORDER_TO_FRONT.
                FeaturesActivity activity = (FeaturesActivity) target;
                activity.startActivity(new Intent(activity, MoreActivity.class));
                // The transition is set right after startActivity, where Android applies it to
                // this screen change.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
