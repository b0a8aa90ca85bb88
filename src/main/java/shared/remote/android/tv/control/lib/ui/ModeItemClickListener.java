/*
 * Passes the tapped row's position straight to the navigation fragment's selectItem, which decides
 * what a mode row does. This listener adds no checks or mapping of its own.
 */
package shared.remote.android.tv.control.lib.ui;

import android.view.View;
import android.widget.AdapterView;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;

/**
 * A remote mode in the drawer: row 0 the D-pad, row 1 the touchpad.
 */
public final class ModeItemClickListener implements AdapterView.OnItemClickListener {
    public final NavigationFragment navigation;

    public ModeItemClickListener(NavigationFragment navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        navigation.selectItem(position);
    }
}
