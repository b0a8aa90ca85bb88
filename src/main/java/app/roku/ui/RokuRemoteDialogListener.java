/*
 * Dialog button handler. Mode 0 just dismisses the dialog, while any other mode first opens this
 * app's store details page through an ACTION_VIEW intent and then dismisses.
 */
package app.roku.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuRemote;

public final class RokuRemoteDialogListener implements View.OnClickListener {
    public final int mode;
    public final RokuRemote activity;
    public final AlertDialog dialog;

    public RokuRemoteDialogListener(RokuRemote activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AlertDialog alertDialog = dialog;
        switch (mode) {
            case 0:
                alertDialog.dismiss();
                break;
            default:
                RokuRemote activity = this.activity;
                // Any failure, such as no activity being able to handle the link, is only printed,
                // so the user stays in the app.
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the dialog closes whether or not the store
                // page opened.
                alertDialog.dismiss();
                break;
        }
    }
}
