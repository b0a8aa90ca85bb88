/*
 * Implements KeyPressListener for the LgRemote screen, turning a requested KeyCode into a 50 ms
 * vibration and a sendKeyCode call on the activity's KeyControl.
 */
package app.remote.click;

import android.os.Vibrator;

import com.connectsdk.service.capability.KeyControl;
import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;

import views.KeyPressListener;

/**
 * Forwards key presses to the connected TV, vibrating first.
 */
public final class RemoteKeyListener implements KeyPressListener {

    public final LgRemote remote;

    public RemoteKeyListener(LgRemote activity) {
        this.remote = activity;
    }

    /**
     * Any KeyCode is passed on unchecked. With keyControl null the call only vibrates, and with
     * vibrator null it only sends.
     */
    public final void sendKey(KeyControl.KeyCode keyCode) {
        LgRemote remote = this.remote;
        Vibrator vibrator = remote.vibrator;
        if (vibrator != null) {
            vibrator.vibrate(50L);
        }
        KeyControl keyControl = remote.keyControl;
        if (keyControl != null) {
            keyControl.sendKeyCode(keyCode, null);
        }
    }

}
