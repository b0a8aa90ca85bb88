// Connect SDK replacement (the library is not served): hears the TVs the search finds, on the main
// thread.
package com.connectsdk.discovery;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

public interface DiscoveryManagerListener {
    /**
     * Only additions and failures are reported; the Connect SDK's listener also has
     * onDeviceUpdated and onDeviceRemoved.
     */
    void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device);

    void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error);
}
