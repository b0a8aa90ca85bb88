/*
 * Carries the hub activity to the kind 23 MultiTypeCallback, which the hub's back button runs
 * directly without an ad.
 */
package mirror;

import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;

/**
 * The hub whose back button was tapped (MultiTypeCallback kind 23 asks it to leave).
 */
public final class ScreenMirrorCallback {
    public final ScreenMirror screenMirror;

    public ScreenMirrorCallback(ScreenMirror screenMirror) {
        this.screenMirror = screenMirror;
    }
}
