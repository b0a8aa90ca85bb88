/*
 * Stops the scan of a SearchSmartTV screen, clears its searching flag and, if no result has been
 * listed, switches the screen to its empty view. Any kind other than 29 does nothing.
 */
package tasks;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

/**
 * Ends a TV search some time after it began, the way the merged tasks left it: the kind picks
 * what runs.
 */
public final class StopSearchTask implements Runnable {
    public final Object target;
    public final int kind;

    public StopSearchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29: { // SearchSmartTV, 25 s after it opened
                SearchSmartTV activity = (SearchSmartTV) target;
                // A screen that is closing or already destroyed is left alone, so its views and
                // NsdManager are not touched afterwards.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // The listener field is not cleared here, so the next restart by DeferredAction
                // kind 28 stops it again and relies on its own catch.
                if (activity.discoveryListener != null) {
                    try {
                        activity.nsdManager.stopServiceDiscovery(activity.discoveryListener);
                    } catch (IllegalArgumentException notRunning) {
                        // The scan had already stopped.
                    }
                }
                activity.isSearching = false;
                // Nothing found by now: say so instead of searching on.
                if (activity.deviceAdapter.items.isEmpty()) {
                    activity.binding.progressView.setVisibility(View.GONE);
                    activity.binding.resultsView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }
}
