/*
 * Handles the result of a successful Play update check. The stored kind selects the branch, and
 * the stored activity and manager are cast to what that branch needs.
 */
package listener;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Task listeners merged into one class the way R8 left them: the kind picks what runs, activity
 * and manager are what that kind works on.
 */
public final class AppUpdateListener implements OnSuccessListener {
    public final Object activity;
    public final Object manager;
    public final int kind;

    public AppUpdateListener(Object activity, Object manager, int kind) {
        this.activity = activity;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 18: {
                // FeaturesActivity.checkForAppUpdate: an available update starts the immediate
                // flow; its result comes back to onActivityResult as request 1000.
                AppUpdateInfo info = (AppUpdateInfo) result;
                // Both conditions must hold: an update is available, and the store allows the
                // immediate, blocking flow. Otherwise nothing happens.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // The activity hosts the update screen and receives its result; a failed start
                    // is only logged, and the app goes on without updating.
                    try {
                        ((AppUpdateManager) manager).startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, (Activity) activity, 1000);
                    } catch (IntentSender.SendIntentException e) {
                        Log.e("FeaturesActivity", "Update flow failed", e);
                    }
                }
                return;
            }
            // Every other kind ignores the result.
            default:
                return;
        }
    }
}
