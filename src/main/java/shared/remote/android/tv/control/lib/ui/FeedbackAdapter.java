/*
 * Plain ArrayAdapter over a fixed string array that also holds the navigation fragment. The caller
 * supplies the row layout and text view id, and the adapter adds no row logic of its own.
 */
package shared.remote.android.tv.control.lib.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;

/**
 * The rows of the drawer's feedback list: one text each, checked while it is the chosen row.
 */
public final class FeedbackAdapter extends ArrayAdapter<String> {
    public final NavigationFragment navigation;

    public FeedbackAdapter(NavigationFragment navigation, Context context, int layout, int textId, String[] items) {
        super(context, layout, textId, items);
        this.navigation = navigation;
    }
}
