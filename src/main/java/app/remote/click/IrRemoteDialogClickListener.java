/*
 * Closes an IrRemote dialog on click and, for any action other than 0, also leaves the remote
 * screen for SearchDevice.
 */
package app.remote.click;

import com.aldenex.android.tvremote.remote.controller.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.IrRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchDevice;

/**
 * Click listener for the buttons of an IrRemote dialog.
 */
public final class IrRemoteDialogClickListener implements View.OnClickListener {

    public final int action;
    public final IrRemote remote;
    /**
     * The dialog this listener closes. Both branches dismiss it before doing anything else, so it
     * is not left attached to an activity that is about to finish.
     */
    public final AlertDialog dialog;

    public IrRemoteDialogClickListener(IrRemote activity, AlertDialog dialog, int action) {
        this.action = action;
        this.remote = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // just closes the dialog
            case 0:
                dialog.dismiss();
                return;

            // closes the dialog, opens SearchDevice and finishes IrRemote behind it
            default:
                dialog.dismiss();
                remote.startActivity(new Intent(remote, SearchDevice.class));
                remote.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Finishing removes IrRemote from the back stack, so Back from SearchDevice does
                // not return to this remote.
                remote.finish();
                return;
        }
    }
}
