/*
 * Finds Android TVs on the local network with NsdManager and lists them for the user to pick.
 * onCreateView builds the list over the shared devices list and gets the NsdManager. onResume
 * checks the scan permission, starts discovery and redraws, and onPause stops discovery. Each
 * found service of the right type is resolved and handed to addDevice, which adds it to devices on
 * the main thread unless its host is already listed. The hosting activity must implement Listener,
 * because taps, the permission prompt and the refresh title all reach it through a cast.
 */
package shared.remote.android.tv.control.lib.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import java.util.ArrayList;

import shared.remote.android.tv.control.lib.utils.devices.DeviceEntry;

/**
 * Choosing the TV: the Android TVs found on the Wi-Fi (the "_androidtvremote2._tcp" service), one
 * row each. A tap connects to that TV.
 */
public class SettingsFragment extends Fragment {
    public static final String SERVICE_TYPE = "_androidtvremote2._tcp";

    public interface Listener {
        void onDeviceSelected(DeviceEntry device);

        void showPermissionSnackbar();

        void onTitleRefresh();
    }

    /**
     * The adapter wraps this very list, so it may only change on the main thread, and every change
     * must be followed by refreshSettings for the rows to redraw.
     */
    public final ArrayList<DeviceEntry> devices = new ArrayList<>();
    public ArrayAdapter<DeviceEntry> adapter;
    public View emptyView;
    public NsdManager nsdManager;
    public NsdManager.DiscoveryListener discoveryListener;
    /**
     * Resolve callbacks may arrive off the main thread, so addDevice posts through this handler
     * and devices is only touched on the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ListView list = view.findViewById(R.id.settings_devices);
        emptyView = view.findViewById(R.id.settings_empty);
        // Each row shows DeviceEntry.toString, which is the announced name.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, devices);
        list.setAdapter(adapter);
        // The position indexes devices directly, which holds because the adapter shows that same
        // list in order.
        list.setOnItemClickListener((parent, row, position, id) ->
                ((Listener) requireActivity()).onDeviceSelected(devices.get(position)));
        // Set here and used by startDiscovery from onResume, which only runs after the view has
        // been created.
        nsdManager = (NsdManager) requireContext().getSystemService(Context.NSD_SERVICE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finding TVs needs the permission RequestPermission asks for (nearby Wi-Fi devices from
        // API 33, location before); taken away in the system settings, it can only come back there.
        String needed = Build.VERSION.SDK_INT > 32 ? Manifest.permission.NEARBY_WIFI_DEVICES : Manifest.permission.ACCESS_FINE_LOCATION;
        if (ContextCompat.checkSelfPermission(requireContext(), needed) != PackageManager.PERMISSION_GRANTED) {
            ((Listener) requireActivity()).showPermissionSnackbar();
        }
        // Discovery starts even when the permission is missing; the snackbar only tells the user.
        startDiscovery();
        refreshSettings();
    }

    @Override
    public void onPause() {
        // Stopping before super.onPause means no scan runs while the screen is hidden; onResume
        // starts a fresh one.
        stopDiscovery();
        super.onPause();
    }

    /** The refresh menu: forget the TVs listed and look again. */
    public void startRefresh(Activity activity) {
        // Clearing and redrawing first shows the empty view at once. A TV found earlier is listed
        // again only after it is resolved anew.
        devices.clear();
        refreshSettings();
        // Stop must come before start, because startDiscovery returns early while a listener is
        // still set.
        stopDiscovery();
        startDiscovery();
        ((Listener) activity).onTitleRefresh();
    }

    public void refreshSettings() {
        // Before onCreateView has run there is no adapter or empty view, so the call does nothing.
        if (adapter == null) return;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void startDiscovery() {
        // A non-null listener means a scan is registered; returning here keeps it to one scan at a
        // time.
        if (discoveryListener != null) return;
        discoveryListener = new DiscoveryListener();
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    public void stopDiscovery() {
        if (discoveryListener == null) return;
        try {
            nsdManager.stopServiceDiscovery(discoveryListener);
        } catch (IllegalArgumentException notRunning) {
            // Discovery had failed to start or stopped already.
        }
        // The field is cleared even when the stop threw, so the next startDiscovery always
        // registers a new listener.
        discoveryListener = null;
    }

    // A resolved TV joins the list once, on the main thread.
    public void addDevice(NsdServiceInfo info) {
        // Name and address are read on the calling thread before posting. The host is the address
        // in text form and is the key used to drop duplicates.
        final DeviceEntry tv = new DeviceEntry(info.getServiceName(), info.getHost().getHostAddress());
        mainHandler.post(() -> {
            for (DeviceEntry known : devices) {
                // A TV already listed at the same address is dropped even if it now announces
                // another name, so the first name stays.
                if (known.host.equals(tv.host)) return;
            }
            devices.add(tv);
            refreshSettings();
        });
    }

    public final class DiscoveryListener implements NsdManager.DiscoveryListener {
        @Override
        public void onServiceFound(NsdServiceInfo service) {
            // This is a prefix match, so a reported type with more text after SERVICE_TYPE still
            // counts.
            if (!service.getServiceType().startsWith(SERVICE_TYPE)) return;
            // Each found service gets its own resolve listener. A failed resolve is dropped
            // silently, so that TV stays unlisted until it is found again.
            nsdManager.resolveService(service, new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                }

                @Override
                public void onServiceResolved(NsdServiceInfo serviceInfo) {
                    addDevice(serviceInfo);
                }
            });
        }

        /**
         * A TV that leaves the network stays listed until startRefresh clears devices.
         */
        @Override
        public void onServiceLost(NsdServiceInfo service) {
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }
    }
}
