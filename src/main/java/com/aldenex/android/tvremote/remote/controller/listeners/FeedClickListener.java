/*
 * Send handler for the hub's "ask for your TV" dialog. It reads the typed model from the EditText,
 * and if there is one, it opens an e-mail chooser with that text as the body and then closes the
 * dialog.
 */
package com.aldenex.android.tvremote.remote.controller.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Send button of the brand hub's "ask for your TV" dialog: the TV model goes out by e-mail the way
 * Setting's feedback does (FeedbackClickListener), and an empty field is refused.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText input;
    public final Dialog dialog;

    public FeedClickListener(Activity activity, EditText input, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only an empty string is refused, and the dialog stays open; text made of spaces alone
        // passes and is sent.
        if (input.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Please enter TV Model", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // SENDTO with "mailto:" limits the chooser to e-mail apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            // EXTRA_EMAIL takes an array of recipients even when there is only one.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@remote-app.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Universal TV Remote Feedback");
            intent.putExtra(Intent.EXTRA_TEXT, input.getText().toString());
            // Any exception from building or starting the chooser is caught and dropped, so the
            // dialog below closes either way.
            activity.startActivity(Intent.createChooser(intent, "Send Email"));
        } catch (Exception unused) {
        }
        dialog.dismiss();
    }
}
