/*
 * A tap on the drawer row closes the drawer through the navigation fragment first, then asks it to
 * send mail with the bug-report subject. Position, view and id are ignored, so every row this is
 * set on does the same.
 */
package shared.remote.android.tv.control.lib.ui;

import android.view.View;
import android.widget.AdapterView;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;

/**
 * The drawer's bug report row: an email to the app's feedback address.
 */
public final class RemoteItemClickListener implements AdapterView.OnItemClickListener {
    public final NavigationFragment navigation;

    public RemoteItemClickListener(NavigationFragment navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        navigation.closeDrawer();
        navigation.sendMail("Android TV Remote bug report");
    }
}
