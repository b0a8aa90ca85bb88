/*
 * Serves search screens and a keyboard dialog, selected by mode. Modes 0 to 2 filter a search
 * screen's list in afterTextChanged and pass the result to a SearchFilterListener of the same
 * mode. Any other mode treats the target as a KeyboardDialogFragment. In onTextChanged it compares
 * the new text with the fragment's stored text and sends only the change through the fragment's
 * send helpers, updating the stored text on each call.
 */
package app.remote.click;

import android.text.Editable;
import android.text.TextWatcher;

import app.imageloader.KeyboardDialogFragment;

import app.selection.ItemFilter;
import app.selection.SelectionAdapter;

import com.aldenex.android.tvremote.remote.controller.Activities.SearchDevice;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchDeviceIR;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchTVBox;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public SearchTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Search screens only react in afterTextChanged
        switch (mode) {
            case 0:
            case 1:
            case 2:
                return;
        }
        String text = s.toString();
        int len = text.length();
        KeyboardDialogFragment kf = (KeyboardDialogFragment) target;
        // True when the text grew by two or more characters since the last call: stored "ab" and
        // new "abcd" gives 4 - 2 = 2, which is over 1.
        boolean isShort = len - kf.text.length() > 1;
        if (text.equals("")) {
            // Field cleared: send one backspace per removed character
            int diff = kf.text.length() - text.length();
            for (int i = 0; i < diff; i++) {
                KeyboardDialogFragment.sendBackspace(kf);
            }
            kf.text = text;
            return;
        }
        if (isShort) {
            // Several characters added at once: send only the new part
            String finalText = text.replace(kf.text, "");
            kf.text = text;
            KeyboardDialogFragment.sendText(kf, finalText);
            return;
        }
        // A one-character change lands here. The new final character is sent, unless the text got
        // shorter, in which case the "BACKSPACE" marker takes its place: stored "abc" and new "ab"
        // sends one backspace, while stored "ab" and new "abc" sends "c".
        String lastChar = null;
        if (text.length() > 0) {
            lastChar = text.substring(text.length() - 1);
        }
        if (kf.text.length() > text.length()) {
            lastChar = "BACKSPACE";
        }
        // The stored text is updated before sending, so the next call compares against this text.
        kf.text = text;
        if (lastChar != null) {
            if (lastChar.equals("BACKSPACE")) {
                KeyboardDialogFragment.sendBackspace(kf);
            } else {
                // Spaces are sent URL-encoded
                String finalChar = lastChar.equals(" ") ? "%20" : lastChar;
                KeyboardDialogFragment.sendText(kf, finalChar);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Other modes do nothing here; their work is done in onTextChanged.
        switch (mode) {
            case 0: {
                SelectionAdapter adapter = ((SearchDevice) target).adapter;
                ItemFilter selection = (ItemFilter) adapter.selected;
                selection.filter(s, new SearchFilterListener(this, 0));
                break;
            }
            case 1: {
                // The IR screen filters through adapter.filter instead of adapter.selected.
                ItemFilter filter = (ItemFilter) ((SearchDeviceIR) target).adapter.filter;
                filter.filter(s, new SearchFilterListener(this, 1));
                break;
            }
            case 2: {
                SelectionAdapter adapter = ((SearchTVBox) target).adapter;
                ItemFilter selection = (ItemFilter) adapter.selected;
                selection.filter(s, new SearchFilterListener(this, 2));
                break;
            }
        }
    }
}
