/*
 * Reacts to the remote session's state. Only onConnected does work: it reads the pairing
 * listener's owner as the SmartRemote and its delegate as the device name. It then posts a UiTask
 * with code 29 to that screen's UI thread. Disconnects and errors are ignored.
 */
package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteSession;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;

import tasks.UiTask;

public final class SessionStateListener implements ATVRemoteSession.RemoteSessionListener {
    public final PairingListener pairing;

    public SessionStateListener(PairingListener pairing) {
        this.pairing = pairing;
    }

    @Override
    public final void onConnected() {
        PairingListener pairing = this.pairing;
        SmartRemote smartRemote = (SmartRemote) pairing.owner;
        // The delegate must be a String here, or this cast throws ClassCastException.
        String name = (String) pairing.delegate;
        smartRemote.runOnUiThread(new UiTask(29, pairing, name));
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onSslError() {
    }
}
