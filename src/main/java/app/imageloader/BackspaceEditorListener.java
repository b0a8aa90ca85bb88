/*
 * Editor-action listener that turns a delete key press, delivered with the done action, into a
 * backspace command sent through the owning keyboard dialog.
 */
package app.imageloader;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class BackspaceEditorListener implements TextView.OnEditorActionListener {
	public final KeyboardDialogFragment owner;

	public BackspaceEditorListener(KeyboardDialogFragment keyboardDialogFragment) {
		this.owner = keyboardDialogFragment;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// All four checks must pass; a null event, another action or a key release returns false,
		// so the event is not consumed.
		if ((actionId == EditorInfo.IME_ACTION_DONE) && (event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			KeyboardDialogFragment.sendBackspace(this.owner);
			return true;
		}
		return false;

	}

}
