/*
 * Click handler for the connectivity screen; the action code fixed at construction picks what a
 * click does. Most codes open the connect prompt through SmartTVConnectivity.promptConnectTv. Code
 * 5 closes the screen with a slide animation, and code 27 hands off to the interstitial ad
 * manager. Codes 20, 28 and any unlisted value switch between the screen's three tabs. Each tab
 * branch highlights its tab and swaps the tab icons only when the "Theme" preference is false. It
 * then shows that tab's content and hides the others.
 */
package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.R;

import android.view.View;

import app.ads.InterstitialAdManager;
import app.remote.click.TaskDispatcher;

import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

public final class ConnectivityClickListener implements View.OnClickListener {
    public final int action;
    public final SmartTVConnectivity connectivity;

    public ConnectivityClickListener(SmartTVConnectivity connectivity, int action) {
        this.action = action;
        this.connectivity = connectivity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        SmartTVConnectivity connectivity = this.connectivity;
        switch (action) {
            case 0:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 1:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 2:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 3:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 4:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 5:
                // Unlike the other codes, this one leaves the screen: the slide animation is
                // requested first, then the activity is finished.
                connectivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                connectivity.finish();
                break;
            case 6:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 7:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 8:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 9:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 10:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 11:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 12:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 13:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 14:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 15:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 16:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 17:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 18:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 19:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 20:
                // First tab. highlightButton marks it, and the steps below bring the first list
                // forward inside the shared list container.
                SmartTVConnectivity.highlightButton(connectivity, connectivity.binding.firstTab);
                // Icons are swapped only while "Theme" is false. With it true, the three tabs keep
                // the icons they have, and highlightButton alone shows the choice.
                if (!connectivity.prefs.getBoolean("Theme")) {
                    connectivity.binding.thirdTab.setImageResource(2131231569);
                    connectivity.binding.secondTab.setImageResource(2131231469);
                    connectivity.binding.firstTab.setImageResource(2131230955);
                }
                // Hides the third tab's content and shows the shared list container. Inside the
                // container, the second list is hidden and the first shown, so one list is
                // visible. INVISIBLE keeps the hidden views' space in the layout, unlike GONE.
                connectivity.binding.thirdTabContent.setVisibility(View.INVISIBLE);
                connectivity.binding.listContainer.setVisibility(View.VISIBLE);
                connectivity.binding.secondTabList.setVisibility(View.INVISIBLE);
                connectivity.binding.firstTabList.setVisibility(View.VISIBLE);
                break;
            case 21:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 22:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 23:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 24:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 25:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 26:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
            case 27:
                // Does no work here. It passes the screen, the flag true and a TaskDispatcher
                // built from this listener with code 6 to InterstitialAdManager.showAdIfNeeded.
                InterstitialAdManager.showAdIfNeeded(connectivity, true, new TaskDispatcher(this,6));
                break;
            case 28:
                // Second tab. This mirrors code 20 with the lists' roles swapped: the first list
                // is hidden and the second shown inside the container.
                SmartTVConnectivity.highlightButton(connectivity, connectivity.binding.secondTab);
                if (!connectivity.prefs.getBoolean("Theme")) {
                    connectivity.binding.thirdTab.setImageResource(2131231569);
                    connectivity.binding.firstTab.setImageResource(2131230952);
                    connectivity.binding.secondTab.setImageResource(2131231470);
                }
                connectivity.binding.thirdTabContent.setVisibility(View.INVISIBLE);
                connectivity.binding.listContainer.setVisibility(View.VISIBLE);
                connectivity.binding.firstTabList.setVisibility(View.INVISIBLE);
                connectivity.binding.secondTabList.setVisibility(View.VISIBLE);
                break;
            default:
                // Any code not listed above picks the third tab. That tab has its own content view
                // instead of a list.
                SmartTVConnectivity.highlightButton(connectivity, connectivity.binding.thirdTab);
                if (!connectivity.prefs.getBoolean("Theme")) {
                    connectivity.binding.firstTab.setImageResource(2131230952);
                    connectivity.binding.secondTab.setImageResource(2131231469);
                    connectivity.binding.thirdTab.setImageResource(2131231572);
                }
                // Hiding the whole container covers both lists at once. Each list keeps the
                // visibility the last tab switch gave it, ready for when a list tab is chosen
                // again.
                connectivity.binding.listContainer.setVisibility(View.INVISIBLE);
                connectivity.binding.thirdTabContent.setVisibility(View.VISIBLE);
                break;
        }
    }
}
