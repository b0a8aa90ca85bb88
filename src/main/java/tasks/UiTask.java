/*
 * With kind 29, marks a pairing as done on the SmartRemote that owns the PairingListener given as
 * target; any other kind does nothing. arg must be a String that serves as the preference key to
 * set.
 */
package tasks;

import app.remote.screens.PairingListener;

import com.aldenex.android.tvremote.remote.controller.SmartRemote;

/**
 * Work run on the UI thread, the way R8 left it: the kind picks what runs.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public UiTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29: { // SessionStateListener (SmartRemote pairing)
                // The remote session is up: the TV is paired under its name, so key presses go
                // out from now on, and the Android TV tile goes straight to the TV search next
                // time ("Connection_Done").
                SmartRemote remote = (SmartRemote) ((PairingListener) target).owner;
                // The key in arg and Connection_Done are both stored as true.
                remote.preferences.putBoolean((String) arg, true);
                remote.preferences.putBoolean("Connection_Done", true);
                // The input dialog is dismissed only if it exists and is still on screen, so
                // finishing a pairing with no dialog open does nothing more.
                if (remote.inputDialog != null && remote.inputDialog.isShowing()) {
                    remote.inputDialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }
}
