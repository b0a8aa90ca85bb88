/*
 * Turns a resolved NSD service into a FoundDevice holding its service name and host address,
 * appends it to the search activity's foundDevices, and posts a DeferredAction to the main thread.
 * The activity is reached through the ServiceDiscoveryListener that created this listener.
 */
package app.remote.screens;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import tasks.DeferredAction;

public final class ServiceResolveListener implements NsdManager.ResolveListener {
    public final ServiceDiscoveryListener discoveryListener;

    public ServiceResolveListener(ServiceDiscoveryListener discoveryListener) {
        this.discoveryListener = discoveryListener;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
        Log.e("TAG", "Resolve failed: " + errorCode);
        // A failed resolve clears the flag just as a successful one does, so the search is marked
        // idle either way.
        discoveryListener.activity.isSearching = false;
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
        String name = nsdServiceInfo.getServiceName();
        String address = nsdServiceInfo.getHost().getHostAddress();
        FoundDevice item = new FoundDevice();
        item.name = name;
        item.address = address;
        discoveryListener.activity.foundDevices.add(item);
        DeferredAction action = new DeferredAction(this, 29);
        Handler handler;
        // Lazily creates the shared main-thread handler.
        synchronized (MainThreadHandler.class) {
            if (MainThreadHandler.mainHandler == null) {
                Looper mainLooper = Looper.getMainLooper();
                MainThreadHandler.mainHandler = new Handler(mainLooper);
            }
            handler = MainThreadHandler.mainHandler;
        }
        handler.post(action);
        discoveryListener.activity.isSearching = false;
    }
}
