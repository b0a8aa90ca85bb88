/*
 * Drives AndroidRemote under Robolectric against an AtvSteps host that plays an Android TV. Each
 * test opens the activity through a shared Navigator, taps drawer rows and views by id, and checks
 * both the screen and the messages the TV recorded in host.tv.received. setUp clears app-wide
 * state before it builds a fresh Navigator and starts the host, and tearDown stops the host, so no
 * pairing, found service or handler carries into the next test. The helpers are meant to be called
 * in order: open first, then chooseTheTv before any pairing step.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import app.remote.screens.MainThreadHandler;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.AtvSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shared.remote.android.tv.control.lib.ui.HelpFragment;
import shared.remote.android.tv.control.lib.ui.RemoteFragment;
import shared.remote.android.tv.control.lib.ui.SettingsFragment;
import standin.AndroidTv;

/** AndroidRemote: choosing the TV, pairing in HelpFragment, the remote modes, dialogs, leaving. */
@RunWith(RobolectricTestRunner.class)
public class AndroidRemoteTest {
    Navigator nav;
    AtvSteps host;
    AndroidRemote remote;

    @Before
    public void setUp() throws Exception {
        // These three are static and outlive a single test in the same process, so each is reset
        // before anything new is built on top of them.
        AppState.reset();
        MainThreadHandler.mainHandler = null;
        ShadowNsdManager.reset();
        nav = new Navigator();
        host = new AtvSteps();
        host.start(nav);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The permission is granted before the activity starts so that its first check already sees
     * it. button_close dismisses the dialog shown at launch, which is the update dialog that
     * theUpdateAndTvNotFoundDialogs looks at.
     */
    void open(boolean permitted) {
        if (permitted) shadowOf(nav.app()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
        remote = nav.start(AndroidRemote.class, new Intent());
        nav.tap("button_close");
    }

    // The drawer's TV row, the stand-in TV found on the network, its row tapped, the code asked for.
    void chooseTheTv() throws Exception {
        host.step(nav, "item", "setting:0");
        host.step(nav, "nsd", "");
        host.step(nav, "item", "settings_devices:0");
        // The switch to HelpFragment follows the network answer, so the test waits for it. The
        // assert after the wait makes a timeout fail here rather than at some later step.
        nav.waitReal(10, () -> remote.currentFragment instanceof HelpFragment);
        assertTrue(remote.currentFragment instanceof HelpFragment);
    }

    String homeState() {
        // This is the home status line, which the tests compare with "Connected to " +
        // AndroidTv.NAME or with the failure string.
        return ((TextView) nav.view("home_state")).getText().toString();
    }

    @Test
    public void pairedInHelpItsDpadTouchpadAndVolumeKeysReachTheTv() throws Exception {
        open(true);
        chooseTheTv();
        // This fills help_code with the code the TV shows, which the second test does by hand with
        // awaitCode and type.
        host.step(nav, "tvcode", "help_code");
        nav.tap("help_pair");
        nav.waitReal(10, () -> homeState().equals("Connected to " + AndroidTv.NAME));
        // Status 1 is what the tests read as connected. The boolean stored under the TV's name
        // marks it as paired, and the last part of this test relies on that to reconnect without a
        // code.
        assertEquals(1, remote.getConnectionStatus());
        assertEquals("Connected to " + AndroidTv.NAME, homeState());
        assertTrue(AppState.prefs().getBoolean(AndroidTv.NAME, false));

        // Drawer row mode:0 shows RemoteFragment with the D-pad, and mode:1 below switches to the
        // touchpad.
        host.step(nav, "item", "mode:0");
        assertTrue(remote.currentFragment instanceof RemoteFragment);
        nav.tap("remote_center");
        host.step(nav, "key", "VOLUME_UP");
        host.step(nav, "item", "mode:1");
        View pad = nav.view("remote_touchpad");
        assertEquals(View.VISIBLE, pad.getVisibility());
        // This drag moves 80 pixels to the right, from x 100 to x 180, and comes out as one right
        // key (22 SHORT), the fourth expected entry.
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 180, 100);
        touch(pad, MotionEvent.ACTION_UP, 180, 100);
        // A held press that then slides away lets go of the centre key on lift.
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        // The real-time wait goes past the long-press timeout with a 200 ms margin, so the press
        // becomes a held centre key (23 START_LONG). The 2-pixel move that follows produces no key
        // of its own, as the expected list shows.
        Thread.sleep(ViewConfiguration.getLongPressTimeout() + 200);
        touch(pad, MotionEvent.ACTION_MOVE, 102, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 180, 100);
        touch(pad, MotionEvent.ACTION_UP, 180, 100);
        // A swipe the system cancels repeats no more, and the next tap is the centre key again.
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 180, 100);
        touch(pad, MotionEvent.ACTION_CANCEL, 180, 100);
        // Advancing the clock after the cancel gives any still-scheduled repeat a chance to run. A
        // repeat would show up as an extra key 22, but the list expects only one.
        nav.advance(1);
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_UP, 100, 100);
        // These are Android key codes: 23 is centre, 24 is volume up and 22 is right. The volume
        // step arrives as a START_LONG and END_LONG pair, while a tap or a swipe is a single
        // SHORT.
        List<String> expected = Arrays.asList("key 23 SHORT", "key 24 START_LONG", "key 24 END_LONG", "key 22 SHORT",
                "key 23 START_LONG", "key 22 SHORT", "key 23 END_LONG", "key 22 SHORT", "key 23 SHORT");
        // Keys reach the TV asynchronously, so the test waits for at least as many entries as
        // expected. assertEquals then catches any extra or reordered key.
        nav.waitReal(5, () -> keys().size() >= expected.size());
        assertEquals(expected, keys());

        // Disconnect, from home: the TV is forgotten and the service stopped. Chosen again, the
        // paired TV connects without a code.
        host.step(nav, "item", "setting:0");
        nav.tap("home_disconnect");
        // A null device is how the test sees that the service has let go of its TV.
        assertNull(remote.remoteService.device);
        host.step(nav, "item", "setting:0");
        host.step(nav, "item", "settings_devices:0");
        nav.waitReal(10, () -> remote.getConnectionStatus() == 1);
        assertEquals(1, remote.getConnectionStatus());
        // Only one pairing request across the whole test proves that the second connection reused
        // the saved pairing.
        assertEquals(1, host.tv.received.stream().filter("pairing request"::equals).count());
    }

    @Test
    public void aWrongCodeShowsTheFailureAndChoosingTheTvAgainAsksForANewCode() throws Exception {
        open(true);
        chooseTheTv();
        String code = host.tv.awaitCode(10000);
        // For a six-character code, this keeps the first five characters and replaces the last: a
        // code ending in 0 gets 1, and any other gets 0, so it always differs. For example, A1B2C0
        // becomes A1B2C1.
        nav.type("help_code", code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        nav.tap("help_pair");
        assertTrue(host.tv.await("bad secret", 5000));
        String failed = nav.app().getString(com.aldenex.smarttv.android.tvremote.remote.controller.R.string.atv_state_failed);
        nav.waitReal(5, () -> homeState().equals(failed));
        assertEquals(failed, homeState());
        // The failed pairing saves no flag, so choosing the TV again has to go back through
        // HelpFragment and a new code.
        assertFalse(AppState.prefs().getBoolean(AndroidTv.NAME, false));

        host.step(nav, "item", "setting:0");
        host.step(nav, "item", "settings_devices:0");
        nav.waitReal(10, () -> remote.currentFragment instanceof HelpFragment);
        host.step(nav, "tvcode", "help_code");
        nav.tap("help_pair");
        nav.waitReal(10, () -> remote.getConnectionStatus() == 1);
        // subList(0, 4) fixes the order of the first four messages: the rejected attempt, then a
        // fresh request and its success.
        assertEquals(Arrays.asList("pairing request", "bad secret", "pairing request", "paired"), host.tv.received.subList(0, 4));
    }

    @Test
    public void theUpdateAndTvNotFoundDialogs() throws Exception {
        shadowOf(nav.app()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES);
        remote = nav.start(AndroidRemote.class, new Intent());
        // Right after start, the newest dialog is the update dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        nav.tap("button_close");
        assertFalse(update.isShowing());
        host.step(nav, "item", "setting:0");
        assertTrue(remote.currentFragment instanceof SettingsFragment);
        // No nsd step is made in this test, so the TV is never found. Advancing 15 lets the search
        // give up and show the not-found dialog, which is recognised by its feed view.
        nav.advance(15);
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertTrue(notFound.isShowing());
        assertTrue(notFound.findViewById(com.aldenex.smarttv.android.tvremote.remote.controller.R.id.feed) != null);
        nav.tap("close");
        assertFalse(notFound.isShowing());
    }

    @Test
    public void withoutThePermissionTheTvListOffersTheSettings() throws Exception {
        open(false);
        host.step(nav, "item", "setting:0");
        nav.settle();
        View bar = nav.view("snackbar_action");
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The snackbar's action starts the app's details settings page, where the permission can
        // be granted. The last entry in nav.log is the intent that was just started.
        bar.performClick();
        nav.settle();
        assertTrue(nav.log.get(nav.log.size() - 1).contains("android.settings.APPLICATION_DETAILS_SETTINGS"));
    }

    @Test
    public void theDrawerRowsAndBackAfterTheAd() throws Exception {
        open(true);
        // Drawer rows are addressed as group:index. remote:0 starts a mailto SENDTO and feedback:1
        // starts a Play Store page, and each is checked through the last logged intent.
        host.step(nav, "item", "remote:0");
        assertTrue(nav.log.get(nav.log.size() - 1).contains("action.SENDTO dat=mailto:"));
        host.step(nav, "item", "feedback:1");
        assertTrue(nav.log.get(nav.log.size() - 1).contains("play.google.com/store/apps/details"));
        host.step(nav, "item", "setting:0");
        // Back leaves the activity. The clock is advanced before FeaturesActivity is expected on
        // top, so the delayed step after the ad can finish.
        nav.back();
        nav.advance(2);
        nav.top(FeaturesActivity.class);
    }

    List<String> keys() {
        List<String> keys = new ArrayList<>();
        // A copy is taken first, so entries the TV appends while the loop runs cannot disturb it.
        // Only "key " entries are kept, so pairing messages never count.
        for (String entry : new ArrayList<>(host.tv.received)) {
            if (entry.startsWith("key ")) keys.add(entry);
        }
        return keys;
    }

    static void touch(View pad, int action, float x, float y) {
        // The down time and the event time are both the current uptime, and metaState is 0. The
        // event goes straight to the view's onTouchEvent, not through dispatch, and is then
        // recycled. Each call reads a new now, so the real time between calls is what the view
        // sees, and the long-press sleep relies on that.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        pad.onTouchEvent(event);
        event.recycle();
    }
}
