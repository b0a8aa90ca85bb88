/*
 * Click handler tied to one dialog: a click on the view it is set on dismisses that dialog and
 * does nothing more.
 */
package com.aldenex.android.tvremote.remote.controller.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The close icon of the brand hub's dialogs: it only dismisses the dialog.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CloseDialogListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
