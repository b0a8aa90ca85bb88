/*
 * Send button for the feedback dialog. With non-empty text it opens an email chooser filled in
 * with a fixed recipient, a subject and the typed text, then dismisses the dialog. With empty text
 * it keeps the dialog open and shows a short toast.
 */
package app.remote.click;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aldenex.android.tvremote.remote.controller.Activities.Setting;

public final class FeedbackClickListener implements View.OnClickListener {
    public final Setting setting;
    public final EditText input;
    public final AlertDialog dialog;

    public FeedbackClickListener(Setting setting, EditText input, AlertDialog dialog) {
        this.setting = setting;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!input.getText().toString().isEmpty()) {
            Setting s = this.setting;
            // Any failure to build or start the chooser is swallowed, and the dialog is still
            // dismissed afterwards.
            try {
                Intent intent = new Intent("android.intent.action.SENDTO");
                // SENDTO with a bare "mailto:" data URI limits the chooser to apps that handle
                // email.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@remote-app.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Universal TV Remote Feedback");
                intent.putExtra("android.intent.extra.TEXT", input.getText().toString());
                s.startActivity(Intent.createChooser(intent, "Send Email"));
            } catch (Exception unused) {
            }
            dialog.dismiss();
            return;
        }
        Toast.makeText(setting, "Please enter TV Model", 0).show();
    }
}
