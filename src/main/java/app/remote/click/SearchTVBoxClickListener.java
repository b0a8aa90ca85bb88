/*
 * Handles taps on the TV box search screen by mode. Mode 0 forces the keyboard and focuses the
 * search field. Mode 1 opens the smart TV search and closes this screen with a right-to-left
 * slide. Mode 2 shows the TV request dialog, and any other value closes the screen with the
 * reverse slide.
 */
package app.remote.click;

import com.aldenex.android.tvremote.remote.controller.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.aldenex.android.tvremote.remote.controller.Activities.SearchTVBox;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

public final class SearchTVBoxClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchTVBox target;

    public SearchTVBoxClickListener(SearchTVBox target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ((InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                ((EditText) target.binding.searchInput).requestFocus();
                break;
            }
            case 1: {
                target.startActivity(new Intent(target, SearchSmartTV.class));
                target.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // finish removes this screen from the back stack, so going back from the smart TV
                // search does not return here.
                target.finish();
                break;
            }
            case 2: {
                target.themeHelper.showTvRequestDialog(target);
                break;
            }
            default: {
                // The left-in, right-out animation is the reverse of mode 1's slide, so closing
                // looks like going back.
                target.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                target.finish();
                break;
            }
        }
    }
}
