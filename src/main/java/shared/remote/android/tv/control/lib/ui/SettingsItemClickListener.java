/*
 * Every tap asks the navigation fragment to select item 3, whatever row was tapped, because
 * position, view and id are ignored. The drawer must therefore keep that entry at index 3.
 */
package shared.remote.android.tv.control.lib.ui;

import android.view.View;
import android.widget.AdapterView;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;

/**
 * The drawer's TV row: position 3, which shows the TV in use or the list to choose one from.
 */
public final class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    public final NavigationFragment navigation;

    public SettingsItemClickListener(NavigationFragment navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        navigation.selectItem(3);
    }
}
