/*
 * An ArrayAdapter of plain strings that also keeps the navigation fragment it was built for.
 * ArrayAdapter draws each row from the given layout and writes the string into the view with
 * textId.
 */
package shared.remote.android.tv.control.lib.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;

/**
 * The rows of the drawer's settings list: one text each, checked while it is the chosen row.
 */
public final class SettingsAdapter extends ArrayAdapter<String> {
    public final NavigationFragment navigation;

    public SettingsAdapter(NavigationFragment navigation, Context context, int layout, int textId, String[] items) {
        super(context, layout, textId, items);
        this.navigation = navigation;
    }
}
