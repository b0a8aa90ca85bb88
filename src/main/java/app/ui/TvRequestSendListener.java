/*
 * On click it checks the field, builds an email intent and closes the dialog; the dialog stays
 * open only when the field is empty.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.device.DeviceSessionHelper;
import base.BaseActivity;

/**
 * Send button of the "can't find your TV?" dialog of the search screens
 * (DeviceSessionHelper.showTvRequestDialog): the typed TV model goes out as a request by email, the
 * way the feedback dialog of Setting sends its text. An empty field only shows a toast.
 */
public final class TvRequestSendListener implements View.OnClickListener {
    public final EditText input;
    public final BaseActivity activity;
    public final Dialog dialog;

    // The helper that opened the dialog is not needed to send.
    public TvRequestSendListener(DeviceSessionHelper helper, EditText input, BaseActivity activity, Dialog dialog) {
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // isEmpty does not trim, so input of only spaces passes and is sent.
        if (input.getText().toString().isEmpty()) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Please enter TV Model", 0).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto URI limits the chooser to email apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@remote-app.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Universal TV Remote TV Request");
        intent.putExtra(Intent.EXTRA_TEXT, input.getText().toString());
        try {
            activity.startActivity(Intent.createChooser(intent, "Send Email"));
        } catch (Exception unused) {
        }
        // Runs even when starting the chooser failed, since that exception is ignored above.
        dialog.dismiss();
    }
}
