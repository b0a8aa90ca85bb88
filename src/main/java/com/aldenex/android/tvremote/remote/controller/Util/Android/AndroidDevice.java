/*
 * Drives one TV from first contact to a live remote session and turns the protocol callbacks into
 * ClientRemoteService calls. open runs on the worker. A pairing request goes out through
 * pairingRequired, the code comes back through sendSecret, and onPaired records the TV and
 * connects. Every outcome (connected, lost, failed, volume, error) reaches the service together
 * with this object, so the service can ignore devices it has dropped.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Android;

import android.content.Context;

import com.aldenex.android.tvremote.remote.controller.ATVPairException;
import com.aldenex.android.tvremote.remote.controller.ATVPairing.ATVPairListener;
import com.aldenex.android.tvremote.remote.controller.ATVPairing.ATVPairSession;
import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteSession;

import shared.remote.android.tv.control.lib.utils.devices.DeviceDetails;
import shared.remote.android.tv.control.lib.utils.devices.DeviceEntry;

/**
 * One TV as ClientRemoteService talks to it, through the same Android TV protocol classes as
 * SmartRemote: a TV marked paired in "Prefer" (under its name) gets the remote session at once,
 * any other pairs first on its pairing port with the code it shows.
 */
public final class AndroidDevice extends DeviceDetails implements ATVPairListener, ATVRemoteSession.RemoteSessionListener {
    public static final int REMOTE_PORT = 6466;
    public static final int PAIRING_PORT = 6467;

    public final ClientRemoteService service;
    public final DeviceEntry entry;
    public final ATVRemoteSession remoteSession;
    public ATVPairSession pairSession;
    public boolean paired;

    public AndroidDevice(ClientRemoteService service, DeviceEntry entry) {
        this.service = service;
        this.entry = entry;
        // The remote session exists from the start, so close and the service's isActive can use it
        // before any connection is tried.
        this.remoteSession = new ATVRemoteSession(service, entry.host, REMOTE_PORT, this);
    }

    /** Runs on the service's worker thread. */
    public void open() {
        try {
            // The paired flag is keyed by the TV's name, not its host, and is written only in
            // onPaired.
            if (service.getSharedPreferences("Prefer", Context.MODE_PRIVATE).getBoolean(entry.name, false)) {
                try {
                    remoteSession.connect();
                    return;
                } catch (ATVPairException e) {
                    // The TV no longer knows this remote (it was reset): pair again.
                }
            }
            pairSession = new ATVPairSession();
            pairSession.pair(service, entry.host, PAIRING_PORT, this);
        } catch (Exception e) {
            // Any other failure, whether of the connect or of starting the pairing, is reported
            // and ends this attempt as failed.
            service.report(this, e);
            service.failed(this);
        }
    }

    /** The code the user typed on the help screen. */
    public void sendSecret(String secret) {
        // Without a pairing session that is still waiting, the code is not sent and the user gets
        // a timeout instead.
        if (pairSession == null || pairSession.ended) {
            service.report(this, new WaitTimedOutException("The TV stopped waiting for the pairing code"));
            return;
        }
        try {
            pairSession.provideSecret(service, secret);
        } catch (ATVPairException e) {
            service.report(this, e);
        }
    }

    public void close() {
        // pairSession is null when the TV connected straight away.
        if (pairSession != null) pairSession.close();
        remoteSession.close();
    }

    @Override
    public void onSecretRequested() {
        service.pairingRequired(this);
    }

    // Runs on the pairing session's thread, which can wait for the remote session.
    @Override
    public void onPaired() {
        paired = true;
        // Remembering the TV here lets the next open skip pairing and connect directly.
        service.getSharedPreferences("Prefer", Context.MODE_PRIVATE).edit().putBoolean(entry.name, true).apply();
        try {
            remoteSession.connect();
        } catch (Exception e) {
            service.report(this, e);
            service.failed(this);
        }
    }

    @Override
    public void onConnected() {
        // buildInfo is filled in before the service is told, so the listener already sees the
        // model.
        buildInfo = remoteSession.deviceModel;
        service.connected(this);
    }

    @Override
    public void onDisconnected() {
        service.lost(this);
    }

    @Override
    public void onError(String message) {
        // The session only supplies text, so it is wrapped in a plain Exception for the listener.
        service.report(this, new Exception(message));
    }

    @Override
    public void onSslError() {
    }

    @Override
    public void onVolume(int level, boolean muted) {
        // A muted TV reports level 0; for example, level 12 while muted becomes 0.
        service.soundLevel(this, muted ? 0 : level);
    }

    @Override
    public void onLog(String message) {
    }

    @Override
    public void onPerformInputDeviceRole() {
    }

    @Override
    public void onPerformOutputDeviceRole(byte[] message) {
    }

    @Override
    public void onSessionCreated() {
    }

    @Override
    public void onSessionEnded() {
        // A pairing that ends without the TV's acknowledgement (a wrong code, or the TV gave up)
        // leaves nothing to connect to.
        if (!paired) service.failed(this);
    }

    @Override
    public String toString() {
        return entry.name + " (" + entry.host + ")";
    }

    /** The TV gave up waiting for this remote. */
    public static final class WaitTimedOutException extends Exception {
        public WaitTimedOutException(String message) {
            super(message);
        }
    }
}
