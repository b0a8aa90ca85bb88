/*
 * Handles the shell's two host steps: storeupdate feeds a result for request 1000 straight into
 * the FeaturesActivity on the stack, and alert clicks a button of the newest dialog. Both settle
 * the navigator afterwards, so the app's reaction runs before the next step.
 */
package launcher.steps;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;

import launcher.HostSteps;
import launcher.Navigator;

import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part for the launcher in this area (see HostSteps). The shell talks to no TV; what
 * the host does for it:
 *   storeupdate:cancel   the Play Store's update flow (request 1000) comes back refused, as when
 *                        the user backs out of it; storeupdate:ok comes back done
 *   alert:ok, alert:cancel   the user presses that button of the open alert (the update dialog),
 *                        whose buttons carry the platform's ids, not the app's
 */
public final class ShellSteps implements HostSteps {
    @Override
    public boolean step(Navigator nav, String verb, String arg) {
        switch (verb) {
            case "storeupdate":
                // Any argument other than ok counts as cancelled, and the result intent is null.
                nav.top(FeaturesActivity.class).onActivityResult(1000,
                        arg.equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                nav.settle();
                return true;
            case "alert":
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only the latest dialog is checked: an older alert still open behind it cannot be
                // pressed, and a dialog that is not showing fails the run.
                if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) throw new AssertionError("no alert open");
                ((AlertDialog) dialog).getButton(arg.equals("ok") ? DialogInterface.BUTTON_POSITIVE
                        : DialogInterface.BUTTON_NEGATIVE).performClick();
                nav.settle();
                return true;
            default:
                return false;
        }
    }
}
