// Connect SDK replacement (the library is not served): the state of one TV's connection, on the
// main thread. onPairingRequired: the TV shows its prompt and waits for the user to accept.
package com.connectsdk.device;

import com.connectsdk.service.command.ServiceCommandError;

public interface ConnectableDeviceListener {
    void onDeviceReady(ConnectableDevice device);

    void onDeviceDisconnected(ConnectableDevice device);

    /**
     * Takes only the device, where the Connect SDK also passes the service and the pairing type.
     */
    void onPairingRequired(ConnectableDevice device);

    void onConnectionFailed(ConnectableDevice device, ServiceCommandError error);
}
