/*
 * One listener class serves three buttons of the search screen, and the action fixed at
 * construction is the only value it branches on. For a rescan with Wi-Fi off, the click does
 * nothing and the current results stay shown.
 */
package app.remote.screens;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

import app.ads.InterstitialAdManager;
import actions.ActionRunnable;

/**
 * Click handler whose action picks the step. 0 rescans, 1 shows an interstitial before running
 * action 29, and any other value opens the system Wi-Fi settings.
 */
public final class SearchSmartTVClickListener implements View.OnClickListener {
    public final int action;
    public final SearchSmartTV activity;

    public SearchSmartTVClickListener(SearchSmartTV activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A rescan runs only with Wi-Fi on. It clears old results, shows progress, and
                // starts the search 300 ms later.
                if (activity.wifiManager.isWifiEnabled()) {
                    activity.foundDevices.clear();
                    activity.binding.resultsView.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.GONE);
                    activity.binding.progressView.setVisibility(View.VISIBLE);
                    // new Handler() binds to the clicking thread's looper, the main one, so the
                    // delayed runnable also runs on the main thread.
                    new Handler().postDelayed(new RemoteTaskRunnable(this, 0), 300);
                }
                break;
            case 1:
                InterstitialAdManager.showAdIfNeeded(activity, false, new ActionRunnable(this, 29));
                break;
            default:
                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        }
    }
}
