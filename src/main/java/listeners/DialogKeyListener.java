/*
 * Catches the delete key on the keyboard dialog's field and, only when the field is empty, sends a
 * backspace to the Roku itself.
 */
package listeners;

import android.view.KeyEvent;
import android.view.View;

import app.imageloader.KeyboardDialogFragment;

/**
 * Delete pressed on the keyboard dialog's empty field still deletes on the Roku: with nothing left
 * to remove, the field changes no text, so the text watcher would send nothing.
 */
public final class DialogKeyListener implements View.OnKeyListener {
    public final KeyboardDialogFragment owner;

    public DialogKeyListener(KeyboardDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN sends one backspace per press, not two, since the key also fires an
        // up event.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && owner.input.getText().length() == 0) {
            KeyboardDialogFragment.sendBackspace(owner);
            // Returning true consumes the event; every other key returns false and reaches the
            // field as usual.
            return true;
        }
        return false;
    }
}
