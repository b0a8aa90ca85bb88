/*
 * Click handler for the pairing screen, where mode picks the action. Mode 0 asks
 * InterstitialAdManager to maybe show an ad, with a MultiTypeCallback attached. Mode 1 hides the
 * views and starts pairing. Any other value treats the clicked row as a found device and opens the
 * remote.
 */
package app.roku.ui;

import com.aldenex.android.tvremote.remote.controller.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.InterstitialAdManager;
import app.imageloader.DeviceInfo;
import app.services.MultiTypeCallback;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;
import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuRemote;

public final class PairRokuClickListener implements View.OnClickListener {
    public final int mode;
    public final PairRoku activity;

    public PairRokuClickListener(PairRoku activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PairRoku pairRoku = activity;
        switch (mode) {
            case 0:
                InterstitialAdManager.showAdIfNeeded(pairRoku, false, new MultiTypeCallback(this, 20));
                break;
            case 1:
                pairRoku.setViewsHidden(true);
                PairRoku.startPairing(pairRoku);
                break;
            default:
                // The row's tag must be a DeviceInfo and the view a TextView, or these casts throw
                // ClassCastException. The device is kept in a static field, which outlives this
                // finished activity.
                PairRoku.deviceInfo = (DeviceInfo) v.getTag();
                // The tapped row shows the device's name, which the toast repeats.
                pairRoku.selectedDeviceRow = (TextView) v;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(pairRoku, "Connected to " + pairRoku.selectedDeviceRow.getText().toString(), 0).show();
                pairRoku.startActivity(new Intent(pairRoku, RokuRemote.class));
                pairRoku.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                pairRoku.finish();
                break;
        }
    }
}
