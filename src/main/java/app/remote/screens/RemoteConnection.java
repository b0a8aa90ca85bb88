package app.remote.screens;

import android.content.Context;

import com.aldenex.android.tvremote.remote.controller.ATVPairException;
import com.aldenex.android.tvremote.remote.controller.ATVPairing.ATVPairSession;
import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteSession;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;

import core.IndexedBase;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

public final class RemoteConnection extends IndexedBase {
    public ATVRemoteSession remoteSession;
    public ATVPairSession pairSession;

    /**
     * Builds the remote session first so that, when pairing is needed, the pairing listener can
     * connect it once pairing succeeds.
     */
    public void connect(SmartRemote remote, String pairedKey, String name, PairingListener pairingListener) throws ATVPairException, IOException, InterruptedException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // The command session uses port 6466; pairing below uses 6467.
        remoteSession = new ATVRemoteSession(remote, name, 6466, new SessionStateListener(pairingListener));

        // Already paired devices connect directly, others pair first
        boolean value = remote.getSharedPreferences("Prefer", Context.MODE_PRIVATE).getBoolean(pairedKey, false);
        if (Boolean.valueOf(value)) {
            remoteSession.connect();
        } else {
            pairSession = new ATVPairSession();
            // pairSession is set only on this path, and the pairing-code dialog relies on it when
            // it provides the secret.
            pairSession.pair(remote, name, 6467, new PairingListener(0, this, pairingListener));
        }
    }

    /**
     * Hands one serialized RemoteMessage to the remote session, which writes it on its own thread.
     * Before the session is connected there is nothing to send it on, and it is dropped.
     */
    public void send(byte[] message, int length) {
        if (remoteSession != null) {
            remoteSession.send(length == message.length ? message : java.util.Arrays.copyOf(message, length));
        }
    }

    public RemoteConnection(int i) {
        super(i);
    }
}
