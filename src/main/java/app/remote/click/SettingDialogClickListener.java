/*
 * Button handler for the settings dialogs. Every mode dismisses its dialog. Mode 1 first tries to
 * open the app's store details page, built from the package name, with a VIEW intent.
 */
package app.remote.click;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Setting;

public final class SettingDialogClickListener implements View.OnClickListener {
    public final Setting setting;
    public final int mode;
    public final AlertDialog dialog;

    public SettingDialogClickListener(Setting setting, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.setting = setting;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog host;
        switch (mode) {
            case 0: {
                host = dialog;
                host.dismiss();
                break;
            }
            case 1: {
                Setting s = this.setting;
                AlertDialog dialogs = dialog;
                // If starting the intent throws, for example because no app handles the URL, the
                // exception is printed and the dialog is still dismissed below.
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + s.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    s.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogs.dismiss();
                break;
            }
            // Mode 2, used by the feedback dialog's close icon, ends up here and behaves the same
            // as mode 0.
            default: {
                host = dialog;
                host.dismiss();
                break;
            }
        }
    }
}
