/*
 * Receives the outcome of the cast screen opened through one of the hub's two launchers. The mode
 * records which launcher it belongs to, and the callback reads neither the result's code nor its
 * data.
 */
package mirror;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;

/**
 * Result of the phone's cast screen, opened by the hub's start (0) and stop (1) launchers. The
 * cast screen returns no data: the mirroring state lives in the phone, so the hub has nothing to
 * update.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ScreenMirror activity;
    public final int mode;

    public ResultCallback(ScreenMirror activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
