/*
 * Drives LgRemote under Robolectric against an LgWebOsTv server that is started fresh for each
 * test and records every message it receives in tv.received. Each test clears AppState and LgSteps
 * before the server starts. It then opens the screen through Navigator with the "tv" extra set to
 * "lg" and waits in real time for the connection. After that it taps views by id and compares what
 * the server received. The cases covered are pairing, the tabs and touch pad, a refused pairing,
 * the themes round trip, and back while an ad is pending.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.LgSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.LgWebOsTv;

@RunWith(RobolectricTestRunner.class)
public class LgRemoteTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets its own Navigator with
     * an empty back stack.
     */
    private final Navigator nav = new Navigator();
    private LgWebOsTv tv;

    @Before
    public void freshProcess() throws Exception {
        // Shared state is cleared before the server starts, so preferences or step state left by
        // an earlier test cannot change how pairing goes.
        AppState.reset();
        LgSteps.reset();
        tv = LgWebOsTv.start();
    }

    @After
    public void closeTv() throws Exception {
        // LgSteps is cleared again after the test, and then the server is closed.
        LgSteps.reset();
        tv.close();
    }

    /**
     * Opens the remote and treats a non-null keyControl as the sign that pairing finished; the
     * assert stops the test there rather than letting later taps silently send nothing.
     */
    private LgRemote open() {
        LgRemote remote = nav.start(LgRemote.class, new Intent().putExtra("tv", "lg"));
        nav.waitReal(10, () -> remote.keyControl != null);
        assertNotNull("the remote connects to the TV", remote.keyControl);
        return remote;
    }

    /**
     * Waits up to 5 real seconds for at least count messages and returns the live list itself, so
     * counts are cumulative across a test: after 3 number-pad keys, arrived(8).subList(3, 8) picks
     * out exactly the 5 swipe results.
     */
    private List<String> arrived(int count) {
        nav.waitReal(5, () -> tv.received.size() >= count);
        return tv.received;
    }

    private void tap(String... ids) {
        for (String id : ids) nav.tap(id);
    }

    @Test
    public void findsThePairsWithAndEveryButtonArrivesAtTheTv() {
        open();
        // The server counts pairing prompts; exactly one means the remote asked once and was
        // accepted.
        assertEquals(1, tv.prompts);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connected to"));
        tap("lg_home", "lg_back", "lg_up", "lg_down", "lg_left", "lg_right", "lg_ok", "lg_volume_up",
                "lg_volume_down", "lg_mute", "lg_channel_up", "lg_channel_down", "lg_play_pause",
                "lg_previous", "lg_rewind", "lg_fast_forward", "lg_next", "lg_power");
        // Keys go on the pointer socket and requests on the main one, so only the set is certain.
        assertEquals(new HashSet<>(Arrays.asList("button:HOME", "button:BACK", "button:UP", "button:DOWN",
                "button:LEFT", "button:RIGHT", "button:ENTER", "ssap://audio/volumeUp", "ssap://audio/volumeDown",
                "ssap://audio/setMute {\"mute\":true}", "ssap://tv/channelUp", "ssap://tv/channelDown",
                "ssap://media.controls/play", "ssap://media.controls/previous", "ssap://media.controls/rewind",
                "ssap://media.controls/fastForward", "ssap://media.controls/next", "ssap://system/turnOff")),
                new HashSet<>(arrived(18)));
        // The set comparison hides duplicates, so the exact size of 18 (one per tap) also rules
        // out repeated or extra messages.
        assertEquals(18, tv.received.size());
    }

    @Test
    public void playPauseAndMuteAlternateOnEachPress() {
        open();
        // All six presses are main-socket requests, so their order is kept: play, pause, play,
        // then mute true, false, true shows each button flips its own state on every press.
        tap("lg_play_pause", "lg_play_pause", "lg_play_pause", "lg_mute", "lg_mute", "lg_mute");
        assertEquals(Arrays.asList("ssap://media.controls/play", "ssap://media.controls/pause",
                "ssap://media.controls/play", "ssap://audio/setMute {\"mute\":true}",
                "ssap://audio/setMute {\"mute\":false}", "ssap://audio/setMute {\"mute\":true}"), arrived(6));
    }

    @Test
    public void theTabsShowOnePadAndEachPadSendsItsKeys() {
        LgRemote remote = open();
        // The menu pad is up first.
        assertEquals(View.VISIBLE, remote.binding.menuPad.getVisibility());
        assertEquals(View.INVISIBLE, remote.binding.numberPad.getVisibility());
        assertEquals(View.INVISIBLE, remote.touchPad.getVisibility());

        nav.tap("lg_number_tab");
        assertTrue(remote.binding.numberTab.isSelected());
        assertEquals(View.VISIBLE, remote.binding.numberPad.getVisibility());
        assertEquals(View.INVISIBLE, remote.binding.menuPad.getVisibility());
        // Nothing was sent before these taps, so the first three entries are the digits and ENTER
        // in tap order.
        tap("lg_num_4", "lg_num_2", "lg_enter");
        assertEquals(Arrays.asList("button:4", "button:2", "button:ENTER"), arrived(3));

        nav.tap("lg_touch_tab");
        assertEquals(View.INVISIBLE, remote.binding.padContainer.getVisibility());
        assertEquals(View.VISIBLE, remote.touchPad.getVisibility());
        // The larger of dx and dy decides the arrow: (100, 5) gives RIGHT, (-100, 0) LEFT, (5,
        // -100) UP, (0, 100) DOWN, and (0, 0) is a tap that gives ENTER.
        LgSteps.swipe(remote.touchPad, 100, 5);
        LgSteps.swipe(remote.touchPad, -100, 0);
        LgSteps.swipe(remote.touchPad, 5, -100);
        LgSteps.swipe(remote.touchPad, 0, 100);
        LgSteps.swipe(remote.touchPad, 0, 0);
        assertEquals(Arrays.asList("button:RIGHT", "button:LEFT", "button:UP", "button:DOWN", "button:ENTER"),
                arrived(8).subList(3, 8));
        // A swipe the system cancels repeats no more, and the next tap is ENTER again.
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp. The 100 px move to the right sends one RIGHT
        // (entry 8), and one second of clock after the cancel gives any repeat time to fire, so
        // entry 9 being ENTER proves none did.
        remote.touchPad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        remote.touchPad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 50, 0));
        remote.touchPad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 150, 50, 0));
        nav.advance(1);
        LgSteps.swipe(remote.touchPad, 0, 0);
        assertEquals(Arrays.asList("button:RIGHT", "button:ENTER"), arrived(10).subList(8, 10));

        // Back to the menu pad: the pads return and the touch pad goes.
        nav.tap("lg_menu_tab");
        assertEquals(View.VISIBLE, remote.binding.padContainer.getVisibility());
        assertEquals(View.VISIBLE, remote.binding.menuPad.getVisibility());
        assertEquals(View.INVISIBLE, remote.binding.numberPad.getVisibility());
        assertEquals(View.INVISIBLE, remote.touchPad.getVisibility());
        assertFalse(remote.binding.numberTab.isSelected());
    }

    @Test
    public void aTvThatRefusesThePairingIsLetGoAndPressesSendNothing() {
        // Set before the screen starts, so the very first pairing prompt is refused.
        tv.acceptPairing = false;
        LgRemote remote = nav.start(LgRemote.class, new Intent().putExtra("tv", "lg"));
        nav.waitReal(10, () -> "Could not connect to the TV".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Could not connect to the TV", ShadowToast.getTextOfLatestToast());
        assertNull(remote.device);
        tap("lg_home", "lg_volume_up", "lg_mute");
        // With no condition, this only waits half a real second, giving any stray message time to
        // reach the server before the list is checked empty.
        nav.waitReal(0.5, null);
        assertTrue(tv.received.isEmpty());
        assertEquals(1, remote.muteState);
    }

    @Test
    public void theThemesScreenOpensAfterTheAdAndItsBackgroundShowsOnReturn() throws Exception {
        LgRemote remote = open();
        nav.tap("lg_themes");
        // Three seconds of clock let the ad step pass before ThemeActivity has to be on top.
        nav.advance(3);
        nav.top(ThemeActivity.class);
        // The user picks a wallpaper there: the themes screen stores it under "theme".
        File picture = new File(nav.app().getCacheDir(), "theme.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppState.prefs().edit().putString("theme", picture.getPath()).apply();
        nav.back();
        nav.advance(3);
        nav.top(LgRemote.class);
        // The background is loaded asynchronously after the screen resumes, so the test polls for
        // a BitmapDrawable instead of checking at once.
        nav.waitReal(5, () -> remote.binding.remoteLayout.getBackground() instanceof BitmapDrawable);
        assertTrue(remote.binding.remoteLayout.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void backLeavesOnlyAfterTheAd() {
        // Going online lets InterstitialAdManager load an ad, and advance(1) gives it time to
        // load. Back then leaves the remote open until the ad has run, three seconds later.
        AppState.online(true);
        LgRemote remote = open();
        app.ads.InterstitialAdManager.init(remote);
        nav.advance(1);
        nav.back();
        assertFalse(remote.isFinishing());
        nav.advance(3);
        assertTrue(remote.isFinishing());
        assertEquals(1, com.facebook.ads.InterstitialAd.shownCount);
    }
}
