/*
 * Click handler for the pairing-code dialog. Codes 0 and 1 treat the target as the AlertDialog and
 * close it. Any other code treats the target as the text field holding the code. A six-character
 * entry closes the remote's input dialog and passes the code to the connection's pair session. Any
 * other length only shows a toast.
 */
package app.remote.screens;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aldenex.android.tvremote.remote.controller.SmartRemote;

public final class PairingCodeClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final KeyEvent.Callback target;

    public PairingCodeClickListener(Object owner, KeyEvent.Callback target, int action) {
        this.action = action;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        KeyEvent.Callback target = this.target;
        switch (action) {
            case 0:
                ((AlertDialog) target).dismiss();
                break;
            case 1:
                ((AlertDialog) target).dismiss();
                break;
            default:
                EditText pairCodeEditText = (EditText) target;
                // Only the length is checked, so any six characters, for example "12AB34", go on
                // to the pair session.
                if (pairCodeEditText.getText().toString().length() == 6) {
                    SmartRemote remote = (SmartRemote) this.owner;
                    // The input dialog closes before the secret is sent, so errors can only be
                    // reported by toast.
                    remote.inputDialog.dismiss();
                    RemoteConnection connection = remote.remoteConnection;
                    String code = pairCodeEditText.getText().toString();
                    try {
                        // pairSession is created only in RemoteConnection.connect, when the device
                        // was not yet marked paired.
                        connection.pairSession.provideSecret(remote, code);
                    } catch (Exception e) {
                        // The dialog is already closed: the user is told the code went nowhere (a
                        // code that makes no secret, the one failure with a cause, was told already).
                        if (e.getCause() == null) {
                            Toast.makeText(remote, "Pairing failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // The dialog stays open on a wrong length, so the user can correct the code.
                    Toast.makeText((SmartRemote) this.owner, "Pairing code is not correct", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
