/*
 * Click handler bound to the connectivity screen. Its action code is fixed at construction.
 * Whatever that code is, a click calls SmartTVConnectivity.promptConnectTv on the screen it holds,
 * so every button wired to this listener opens the same prompt.
 */
package app.remote.screens;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

public final class ConnectivityActionListener implements View.OnClickListener {
    public final int action;
    public final SmartTVConnectivity connectivity;

    public ConnectivityActionListener(SmartTVConnectivity connectivity, int action) {
        this.action = action;
        this.connectivity = connectivity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        SmartTVConnectivity connectivity = this.connectivity;
        // Codes 0 to 3 and any other value, negatives included, reach the same promptConnectTv
        // call, so the code given to the constructor never changes the outcome.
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
            default:
                SmartTVConnectivity.promptConnectTv(connectivity);
                break;
        }
    }
}
