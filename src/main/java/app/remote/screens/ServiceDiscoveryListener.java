/*
 * Receives network service discovery callbacks for the device search screen and keeps its
 * isSearching flag in step: set when discovery starts, cleared on stop, on loss of a service and
 * on any failure. Services of type _androidtvremote2._tcp. are passed to NsdManager.resolveService
 * with a ServiceResolveListener that points back to this listener; other types are only logged.
 */
package app.remote.screens;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

import java.util.concurrent.TimeUnit;

public final class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
    public final SearchSmartTV activity;

    public ServiceDiscoveryListener(SearchSmartTV activity) {
        this.activity = activity;
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
        Log.d("TAG", "Service discovery started");
        activity.isSearching = true;
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
        Log.i("TAG", "Discovery stopped: " + serviceType);
        activity.isSearching = false;
    }

    @Override
    public final void onServiceFound(NsdServiceInfo service) {
        // The match is an exact string comparison, trailing dot included.
        if (!service.getServiceType().equals("_androidtvremote2._tcp.")) {
            Log.d("TAG", "Unknown Service Type: " + service.getServiceType());
            return;
        }
        try {
            // Blocks the callback thread for 500 ms before each resolve; an interrupt is printed
            // and the resolve still goes ahead.
            TimeUnit.MILLISECONDS.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.nsdManager.resolveService(service, new ServiceResolveListener(this));
    }

    @Override
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
        Log.e("TAG", "service lost: " + serviceInfo);
        // Losing any single service clears the flag, even if discovery is still running.
        activity.isSearching = false;
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        Log.e("TAG", "Discovery failed: Error code:" + errorCode);
        activity.isSearching = false;
        // A failure here still clears the flag and stops discovery for this listener. The failed
        // start has already dropped the listener, and stopping it again then throws.
        try {
            activity.nsdManager.stopServiceDiscovery(this);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
        Log.e("TAG", "Discovery failed: Error code:" + errorCode);
        activity.isSearching = false;
        // As with a failed start, stopServiceDiscovery throws for a listener that is no longer
        // registered, and that exception is ignored.
        try {
            activity.nsdManager.stopServiceDiscovery(this);
        } catch (IllegalArgumentException notRegistered) {
        }
    }
}
