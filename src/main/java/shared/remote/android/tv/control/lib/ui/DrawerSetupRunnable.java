/*
 * Calls syncState on the navigation fragment's drawer toggle when run, so the button's icon
 * matches whether the drawer is open. It reads drawerToggle at run time, so that field must
 * already be set.
 */
package shared.remote.android.tv.control.lib.ui;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;

/**
 * Brings the toolbar's drawer button in step with the drawer once the layout has run.
 */
public final class DrawerSetupRunnable implements Runnable {
    public final NavigationFragment navigation;

    public DrawerSetupRunnable(NavigationFragment navigation) {
        this.navigation = navigation;
    }

    @Override
    public void run() {
        navigation.drawerToggle.syncState();
    }
}
