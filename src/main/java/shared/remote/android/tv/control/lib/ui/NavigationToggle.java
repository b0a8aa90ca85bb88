/*
 * Extends the drawer toggle so that opening and closing the drawer also rebuild the options menu,
 * and the first opening marks the drawer as learned.
 */
package shared.remote.android.tv.control.lib.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.aldenex.android.tvremote.remote.controller.AndroidRemoteFragments.NavigationFragment;

/**
 * The toolbar's drawer button. Once the user has opened the drawer it no longer opens by itself on
 * start.
 */
public final class NavigationToggle extends ActionBarDrawerToggle {
    public final NavigationFragment navigation;
    public final Activity activity;

    public NavigationToggle(NavigationFragment navigation, Activity activity, DrawerLayout drawerLayout, int openText, int closeText) {
        super(activity, drawerLayout, openText, closeText);
        this.navigation = navigation;
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // super runs first, so the toggle's own icon state is updated before the menu is rebuilt.
        super.onDrawerOpened(drawerView);
        // The flag check limits learnDrawer to the first opening; later openings skip it.
        if (!navigation.drawerLearned) {
            navigation.learnDrawer();
        }
        // Invalidating makes the activity rebuild its menu for the new drawer state.
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu();
    }
}
