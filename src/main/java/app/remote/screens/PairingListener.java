/*
 * Pairing callback whose kind and two Object references mean different things in different uses.
 * RemoteConnection.connect builds one with kind 0, the connection as owner and the caller's
 * listener as delegate. For kind 0, a secret request is forwarded to the delegate, and an error
 * shows a toast on the delegate owner's screen. onPaired opens the connection's remote session.
 * SessionStateListener reads an instance whose owner is the SmartRemote and whose delegate is the
 * device name.
 */
package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.ATVPairException;
import com.aldenex.android.tvremote.remote.controller.ATVPairing.ATVPairListener;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;

import android.widget.Toast;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class PairingListener implements ATVPairListener {
    public final int kind;
    public final Object owner;
    public final Object delegate;

    public PairingListener(int kind, Object owner, Object delegate) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onError(String message) {
        // A code the TV refuses ends the pairing and leaves the TV unpaired; the user is told as
        // for a code of the wrong length. Cancel also ends it this way, and its screen is closing.
        if (kind == 0) {
            final SmartRemote remote = (SmartRemote) ((PairingListener) this.delegate).owner;
            // The toast goes through runOnUiThread, so it is shown whatever thread reports the
            // error. The isFinishing check skips it when the screen is closing.
            remote.runOnUiThread(() -> {
                if (!remote.isFinishing()) {
                    Toast.makeText(remote, "Pairing code is not correct", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public final void onLog(String message) {
    }

    @Override
    public final void onPaired() {
        // The owner must be a RemoteConnection here. Pairing success leads straight into opening
        // its remote session.
        try {
            ((RemoteConnection) this.owner).remoteSession.connect();
        } catch (GeneralSecurityException | IOException | InterruptedException | ATVPairException e) {
            // Checked failures from connect are rethrown unchecked, so they leave this callback as
            // a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onPerformInputDeviceRole() {
    }

    @Override
    public final void onPerformOutputDeviceRole(byte[] message) {
    }

    @Override
    public final void onSecretRequested() {
        // Only kind 0 passes the request on to the delegate, whose own kind decides whether it
        // goes further. Other kinds ignore it.
        switch (kind) {
            case 0:
                ((PairingListener) this.delegate).onSecretRequested();
        }
    }

    @Override
    public final void onSessionCreated() {
    }

    @Override
    public final void onSessionEnded() {
    }
}
