/*
 * Button handler for a dialog over the remote screen. Code 0 only dismisses the dialog. Any other
 * code first tries to open the app's Play Store details page, built from the package name, through
 * an ACTION_VIEW intent. It then dismisses the dialog whether or not that worked.
 */
package app.remote.screens;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.SmartRemote;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final SmartRemote remote;
    public final AlertDialog dialog;

    public DialogButtonListener(SmartRemote remote, AlertDialog dialog, int action) {
        this.action = action;
        this.remote = remote;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                Context context = remote;
                // A failure to start the activity, such as no app able to handle the link, is
                // caught and printed. The dismiss below still runs.
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                break;
        }
    }
}
