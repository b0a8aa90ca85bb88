/*
 * Handles taps on the IR device search screen, chosen by mode. Mode 0 forces the soft keyboard and
 * focuses the search field, and mode 1 shows the TV request dialog. Mode 2 and any other value
 * show an interstitial if needed, with a callback. Mode 2's callback wraps this listener, while
 * the default wraps the activity itself.
 */
package app.remote.click;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.aldenex.android.tvremote.remote.controller.Activities.SearchDeviceIR;

import app.ads.InterstitialAdManager;

import app.services.MultiTypeCallback;

import actions.ActionRunnable;

public final class SearchDeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchDeviceIR target;

    public SearchDeviceClickListener(SearchDeviceIR target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // toggleSoftInput hides the keyboard if it is already showing, so a second tap on this
            // control can close it again.
            case 0: {
                ((InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                ((EditText) target.binding.searchInput).requestFocus();
                break;
            }
            case 1: {
                target.themeManager.showTvRequestDialog(target);
                break;
            }
            case 2: {
                InterstitialAdManager.showAdIfNeeded(target, false, new ActionRunnable(this, 25));
                break;
            }
            default: {
                InterstitialAdManager.showAdIfNeeded(target, false, new MultiTypeCallback(target, 29));
                break;
            }
        }
    }
}
