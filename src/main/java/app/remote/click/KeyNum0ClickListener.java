/*
 * Handles a click by vibrating for 50 ms and then sending NUM_0 through the LgRemote activity's
 * KeyControl.
 */
package app.remote.click;

import android.os.Vibrator;
import android.view.View;

import com.connectsdk.service.capability.KeyControl;
import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;

/**
 * Sends the 0 key to the connected TV.
 */
public final class KeyNum0ClickListener implements View.OnClickListener {

    public final LgRemote remote;

    public KeyNum0ClickListener(LgRemote activity) {
        this.remote = activity;
    }

    @Override public final void onClick(View view) {
        LgRemote remote = this.remote;
        Vibrator vibrator = remote.vibrator;
        if (vibrator != null) {
            vibrator.vibrate(50L);
        }
        KeyControl keyControl = remote.keyControl;
        // Both fields are read at click time. A null vibrator skips only the vibration, and a null
        // KeyControl skips only the send.
        if (keyControl != null) {
            keyControl.sendKeyCode(KeyControl.KeyCode.NUM_0, null);
        }
    }
}
