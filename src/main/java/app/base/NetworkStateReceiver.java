/*
 * Receives broadcasts for the screen held in target, with kind choosing the screen. Kind 8 reloads
 * the Roku channels. Kind 9 reads the Wi-Fi state: it starts a search when Wi-Fi is on and clears
 * the results when it is off.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

import app.remote.screens.SearchSmartTVClickListener;

import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuApps;

/**
 * Broadcast receivers of the screens; kind picks what target is and what runs.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public NetworkStateReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 8: // RokuApps' network receiver: reload the channels
                ((RokuApps) target).loadApps();
                break;
            case 9: { // SearchSmartTV's Wi-Fi receiver: search when Wi-Fi comes on
                SearchSmartTV search = (SearchSmartTV) target;
                // Defaulting to WIFI_STATE_UNKNOWN makes a broadcast without the extra match
                // neither branch. The enabling and disabling states in between are ignored the
                // same way.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    // Reuses the search button's own handler (kind 0) with no view, so a Wi-Fi
                    // change starts exactly the search a tap would.
                    new SearchSmartTVClickListener(search, 0).onClick(null);
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    // Without Wi-Fi nothing can be found: the empty view asks to turn it on.
                    search.foundDevices.clear();
                    search.binding.progressView.setVisibility(View.GONE);
                    search.binding.resultsView.setVisibility(View.GONE);
                    search.binding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }
}
