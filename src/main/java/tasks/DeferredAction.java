/*
 * Runs one of several short UI jobs chosen by kind, with target and two arguments whose types
 * depend on that kind. Kind 20 shows the keyboard for an edit field. Kind 28 restarts the TV scan
 * of a SearchSmartTV screen, and kind 29 rebuilds that screen's result list from what has been
 * found so far. Any other kind does nothing. The casts assume the caller built the action with
 * objects that match its kind.
 */
package tasks;

import android.net.nsd.NsdManager;
import android.view.View;

import app.remote.screens.FoundDevice;
import app.remote.screens.ServiceDiscoveryListener;
import app.remote.screens.ServiceResolveListener;

import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

import java.util.ArrayList;
import java.util.HashSet;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Work posted to run a little later on the main thread, merged into one class the way R8 left
 * them: the kind picks what runs.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    /**
     * For kinds that need only the target; both arguments stay null.
     */
    public DeferredAction(Object target, int kind) {
        this(target, null, null, kind);
    }

    public DeferredAction(Object target, Object arg1, Object arg2, int kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: // KeyboardDialogFragment: show the soft keyboard
                ((InputMethodManager) arg2).showSoftInput((EditText) arg1, 0);
                break;
            case 28: { // RemoteTaskRunnable (SearchSmartTV): look for Android TVs
                SearchSmartTV activity = (SearchSmartTV) target;
                // One scan at a time: a scan still running is stopped, and the new one gets a
                // new listener, since NsdManager refuses a listener that is still registered.
                if (activity.discoveryListener != null) {
                    try {
                        activity.nsdManager.stopServiceDiscovery(activity.discoveryListener);
                    } catch (IllegalArgumentException notRunning) {
                        // The last scan had ended already.
                    }
                }
                // The new listener is stored before discovery starts, so StopSearchTask and the
                // next run of kind 28 stop this scan and not an older one.
                activity.discoveryListener = new ServiceDiscoveryListener(activity);
                // The service type is the same string as SettingsFragment.SERVICE_TYPE.
                activity.nsdManager.discoverServices("_androidtvremote2._tcp", NsdManager.PROTOCOL_DNS_SD, activity.discoveryListener);
                break;
            }
            case 29: { // ServiceResolveListener (SearchSmartTV): list the TVs found so far
                // The screen is reached through the resolve listener's discovery listener, which
                // holds the activity.
                SearchSmartTV activity = ((ServiceResolveListener) target).discoveryListener.activity;
                ArrayList<FoundDevice> rows = new ArrayList<>();
                // Rows are duplicates only when both name and address match. For example, TV at A
                // found twice gives one row, while TV at A and TV at B give two.
                HashSet<String> seen = new HashSet<>();
                // Copying under the list's own lock keeps it from changing partway through the
                // loop when other code adds under that lock.
                synchronized (activity.foundDevices) {
                    for (FoundDevice item : activity.foundDevices) {
                        if (seen.add(item.name + "\n" + item.address)) rows.add(item);
                    }
                }
                // The adapter gets a new list, so anything added to foundDevices later appears
                // only on the next run of kind 29.
                activity.deviceAdapter.items = rows;
                activity.deviceAdapter.notifyDataSetChanged();
                // The spinner goes away after the first listing, and exactly one of the empty view
                // and the results view is left visible.
                activity.binding.progressView.setVisibility(View.GONE);
                activity.binding.emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                activity.binding.resultsView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }
}
