/*
 * Receives the result count after a search filter pass and switches the screen between its result
 * list and its no-result view. SearchTextWatcher creates one in each afterTextChanged call, with
 * its own mode. Mode 0 is the device search, 1 the IR device search and any other value the TV box
 * search. Each branch reaches the activity through the watcher's target, so the watcher must be a
 * SearchTextWatcher whose target is that screen, or the casts fail with ClassCastException.
 */
package app.remote.click;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.android.tvremote.remote.controller.Activities.SearchDevice;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchDeviceIR;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchTVBox;

public final class SearchFilterListener implements Filter.FilterListener {
    public final int mode;
    /**
     * Typed as TextWatcher, but every branch casts it to SearchTextWatcher to reach the activity
     * through its target field.
     */
    public final TextWatcher target;

    @Override
    public final void onFilterComplete(int count) {
        // No matches: show the empty view and hide the list
        switch (mode) {
            // The device search binding's noResultView is used without a cast, unlike the other
            // two screens, which cast it to RelativeLayout.
            case 0: {
                if (count == 0) {
                    ((SearchDevice) ((SearchTextWatcher) target).target).binding.noResultView.setVisibility(View.VISIBLE);
                    ((LinearLayout) ((SearchDevice) ((SearchTextWatcher) target).target).binding.listContainer).setVisibility(View.GONE);
                    ((RecyclerView) ((SearchDevice) ((SearchTextWatcher) target).target).binding.deviceList).setVisibility(View.GONE);
                } else {
                    ((SearchDevice) ((SearchTextWatcher) target).target).binding.noResultView.setVisibility(View.GONE);
                    ((LinearLayout) ((SearchDevice) ((SearchTextWatcher) target).target).binding.listContainer).setVisibility(View.VISIBLE);
                    ((RecyclerView) ((SearchDevice) ((SearchTextWatcher) target).target).binding.deviceList).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                // count is the number of items left after filtering. Zero shows the empty view and
                // hides both the container and the list, and any positive count does the reverse.
                if (count == 0) {
                    ((RelativeLayout) ((SearchDeviceIR) ((SearchTextWatcher) target).target).binding.noResultView).setVisibility(View.VISIBLE);
                    ((LinearLayout) ((SearchDeviceIR) ((SearchTextWatcher) target).target).binding.listContainer).setVisibility(View.GONE);
                    ((RecyclerView) ((SearchDeviceIR) ((SearchTextWatcher) target).target).binding.deviceList).setVisibility(View.GONE);
                } else {
                    ((RelativeLayout) ((SearchDeviceIR) ((SearchTextWatcher) target).target).binding.noResultView).setVisibility(View.GONE);
                    ((LinearLayout) ((SearchDeviceIR) ((SearchTextWatcher) target).target).binding.listContainer).setVisibility(View.VISIBLE);
                    ((RecyclerView) ((SearchDeviceIR) ((SearchTextWatcher) target).target).binding.deviceList).setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                if (count == 0) {
                    ((RelativeLayout) ((SearchTVBox) ((SearchTextWatcher) target).target).binding.noResultView).setVisibility(View.VISIBLE);
                    ((LinearLayout) ((SearchTVBox) ((SearchTextWatcher) target).target).binding.listContainer).setVisibility(View.GONE);
                    ((RecyclerView) ((SearchTVBox) ((SearchTextWatcher) target).target).binding.deviceList).setVisibility(View.GONE);
                } else {
                    ((RelativeLayout) ((SearchTVBox) ((SearchTextWatcher) target).target).binding.noResultView).setVisibility(View.GONE);
                    ((LinearLayout) ((SearchTVBox) ((SearchTextWatcher) target).target).binding.listContainer).setVisibility(View.VISIBLE);
                    ((RecyclerView) ((SearchTVBox) ((SearchTextWatcher) target).target).binding.deviceList).setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    /**
     * mode must match the type of the screen held by the watcher's target, otherwise the cast in
     * onFilterComplete fails.
     */
    public SearchFilterListener(TextWatcher target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
