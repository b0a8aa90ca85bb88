/*
 * Declares the callbacks a listener implements to receive connection, error, log, role,
 * session-end and volume events.
 */
package com.aldenex.android.tvremote.remote.controller.ATVRemote;

public interface ATVRemoteListener {

    void onConnected();

    void onError(String error);

    void onDisconnected();

    void onLog(String log);

    void onPerformInputDeviceRole();

    void onPerformOutputDeviceRole(byte[] bytes);

    void onSessionEnded();

    void onVolume();

    void sSLException();
}
