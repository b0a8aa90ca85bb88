// Connect SDK replacement (the library is not served): one TV that the search found. connect()
// registers with it; once it is ready, getCapability hands out its controls.
package com.connectsdk.device;

import android.content.Context;

import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    public final Context context;
    final String ipAddress;
    final String friendlyName;
    final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    WebOSTVService service;

    public ConnectableDevice(Context context, String ipAddress, String friendlyName) {
        this.context = context;
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void addListener(ConnectableDeviceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        if (service == null) {
            service = new WebOSTVService(this);
        }
        service.connect();
    }

    public void disconnect() {
        if (service != null) {
            service.disconnect();
        }
    }

    public boolean isConnected() {
        return service != null && service.isReady();
    }

    // Null until the TV is ready, or when the TV has no such control.
    public <T extends CapabilityMethods> T getCapability(Class<T> type) {
        // The Connect SDK looks a capability up among the device's services without checking the
        // connection; this stub gives null whenever isConnected is false.
        return isConnected() && type.isInstance(service) ? type.cast(service) : null;
    }

    // Called by the service on the main thread.
    public void notifyReady() {
        for (ConnectableDeviceListener listener : listeners) {
            listener.onDeviceReady(this);
        }
    }

    public void notifyPairingRequired() {
        for (ConnectableDeviceListener listener : listeners) {
            listener.onPairingRequired(this);
        }
    }

    public void notifyConnectionFailed(ServiceCommandError error) {
        for (ConnectableDeviceListener listener : listeners) {
            listener.onConnectionFailed(this, error);
        }
    }

    public void notifyDisconnected() {
        for (ConnectableDeviceListener listener : listeners) {
            listener.onDeviceDisconnected(this);
        }
    }
}
