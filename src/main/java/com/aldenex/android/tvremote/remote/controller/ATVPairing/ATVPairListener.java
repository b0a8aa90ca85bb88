/*
 * Callbacks through which ATVPairSession reports pairing progress. Some are made from its writer
 * thread, so implementations must not assume the caller's thread.
 */
package com.aldenex.android.tvremote.remote.controller.ATVPairing;

/**
 * What a pairing session reports, in the order a pairing runs: the session opens, this remote
 * takes the input role (the user types the code the TV shows), the code is asked for, and the TV
 * accepts it or reports an error; the session then ends.
 */
public interface ATVPairListener {
    void onError(String message);

    void onLog(String message);

    void onPaired();

    void onPerformInputDeviceRole();

    void onPerformOutputDeviceRole(byte[] message);

    void onSecretRequested();

    void onSessionCreated();

    void onSessionEnded();
}
