/*
 * Tests MoreActivity, the exit screen reached by pressing back on FeaturesActivity. Its rows open
 * four screens without keeping the exit screen on the stack. Stay, icon and back bring the
 * existing home screen forward, and exit finishes the exit screen. exitScreen() builds a new
 * Navigator each time, so each scenario starts from a stack of home plus exit screen.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private Navigator nav;

    @Before
    public void freshProcess() {
        AppState.reset();
        ShellTestState.reset();
        AppState.online(false);
    }

    // Home, then Back: the exit screen over it.
    private void exitScreen() {
        // A new Navigator per call keeps the stack from an earlier loop pass out of the next one.
        nav = new Navigator();
        nav.start(FeaturesActivity.class, new Intent());
        nav.back();
        nav.top(MoreActivity.class);
    }

    @Test
    public void entriesOpenRemotesScreenMirrorSetTopBoxAndThemes() {
        // The array index is the row index: row 0 opens SearchDevice, row 1 ScreenMirror, row 2
        // SearchTVBox and row 3 ThemeActivity.
        Class<?>[] screens = {SearchDevice.class, ScreenMirror.class, SearchTVBox.class, ThemeActivity.class};
        for (int row = 0; row < screens.length; row++) {
            exitScreen();
            nav.tapRow("recycler_view", row);
            assertEquals(screens[row], nav.top().getClass());
            // Two entries means home plus the opened screen, so the exit screen finished as the
            // row opened it.
            assertEquals(MoreActivity.class.getSimpleName() + " stays closed", 2, nav.stack.size());
            // Back from there comes to the one home screen below.
            nav.back();
            nav.top(FeaturesActivity.class);
            assertEquals(screens[row].getSimpleName(), 1, nav.stack.size());
        }
    }

    @Test
    public void stayIconAndBackReturnHomeAndExitClosesTheApp() {
        for (String way : new String[]{"action_button_022d", "icon_view", "back"}) {
            exitScreen();
            if (way.equals("back")) nav.back();
            else nav.tap(way);
            // The home screen below comes to the front rather than a new one.
            FeaturesActivity home = nav.top(FeaturesActivity.class);
            // Stack entries are read with get(). The home screen being the last entry, with
            // exactly one FeaturesActivity in the stack, shows the old instance was brought
            // forward rather than a second one started.
            assertTrue(home == nav.stack.get(nav.stack.size() - 1).get());
            assertEquals(1, nav.stack.stream().filter(c -> c.get() instanceof FeaturesActivity).count());
        }

        // Exit: finishAffinity. Robolectric closes only this screen with it (on a phone the home
        // screen below goes too), so what shows is that the exit screen closed without opening
        // anything.
        exitScreen();
        MoreActivity more = nav.top(MoreActivity.class);
        nav.tap("option_layout");
        // The exit screen finishing with one entry left means it closed without starting anything
        // new.
        assertTrue(more.isFinishing());
        assertEquals(1, nav.stack.size());
    }
}
