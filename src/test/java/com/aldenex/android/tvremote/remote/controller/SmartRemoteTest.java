package com.aldenex.android.tvremote.remote.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeActivity;

import app.remote.screens.MainThreadHandler;

import launcher.AppState;
import launcher.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AndroidTv;

/** SmartRemote against the stand-in Android TV: pairing with the code, the keys, the screen's menus. */
@RunWith(RobolectricTestRunner.class)
public class SmartRemoteTest {
    /**
     * The toast shown for every code the TV or the app refuses.
     */
    static final String WRONG_CODE = "Pairing code is not correct";
    Navigator nav;
    AndroidTv tv;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        MainThreadHandler.mainHandler = null;
        tv = AndroidTv.start();
        nav = new Navigator();
    }

    @After
    public void tearDown() {
        tv.close();
    }

    // The TV's row in SearchSmartTV opens the remote with these extras.
    SmartRemote open() {
        // The same "ip" and "tvName" extras that the search screen's row passes.
        return nav.start(SmartRemote.class, new Intent().putExtra("ip", "127.0.0.1").putExtra("tvName", AndroidTv.NAME));
    }

    /**
     * Pairs with the TV's real code and returns only once the pairing pref is set and the remote
     * session is active, so keys can be sent straight away.
     */
    SmartRemote pairedRemote() throws Exception {
        SmartRemote remote = open();
        // awaitCode blocks for up to 10,000 ms until the TV has generated its code.
        nav.type("editTextText", tv.awaitCode(10000));
        nav.tap("buttonOk");
        nav.waitReal(10, () -> paired() && remote.remoteConnection.remoteSession.active);
        return remote;
    }

    /**
     * The pairing flag is a boolean pref whose key is the TV's name.
     */
    static boolean paired() {
        return AppState.prefs().getBoolean(AndroidTv.NAME, false);
    }

    @Test
    public void theCodeTheTvShowsPairsItAndAKeyReachesIt() throws Exception {
        SmartRemote remote = open();
        // An unpaired TV opens the code dialog straight away.
        assertTrue(remote.inputDialog.isShowing());
        assertFalse(paired());
        nav.type("editTextText", tv.awaitCode(10000));
        nav.tap("buttonOk");
        nav.waitReal(10, SmartRemoteTest::paired);
        assertTrue(tv.received.contains("paired"));
        assertTrue(paired());
        assertTrue(AppState.prefs().getBoolean("Connection_Done", false));
        nav.tap("btnInfo");
        // btnInfo sends code 23, the same code as a touchpad tap; the TV's log serves as the
        // failure message.
        assertTrue(tv.received.toString(), tv.await("key 23 SHORT", 5000));
    }

    @Test
    public void everyButtonDigitAndTheTouchpadSendTheirKey() throws Exception {
        SmartRemote remote = pairedRemote();
        String[] buttons = {"btnLock", "btnMail", "btnNotify", "btnHelp", "btnCall", "btnTvBack", "btnBack",
            "btnDelete", "actionEleven", "btnEdit", "btnRepeat", "btnPlay", "btnPause", "btnSkip", "btnCopy",
            "btnFilter", "btnInfo", "btnPin", "btnSend", "actionOne", "actionTwo", "actionThree", "actionFour",
            "actionFive", "actionSix", "actionSeven", "actionEight", "actionNine", "actionTen", "btnClear"};
        // The codes are parallel to buttons, 30 entries each: codes[i] is the key that buttons[i]
        // must send, in the same order.
        int[] codes = {26, 3, 83, 170, 84, 4, 25, 164, 24, 88, 89, 126, 127, 90, 19, 21, 23, 22, 20, 8, 9, 10, 11, 12,
            13, 14, 15, 16, 7, 67};
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < buttons.length; i++) {
            // The digits are on the number tab.
            if (buttons[i].equals("actionOne")) nav.tap("btnGrid");
            nav.tap(buttons[i]);
            expected.add("key " + codes[i] + " SHORT");
        }
        // The touchpad (third tab): a tap is the centre key, a swipe to the right the Right key.
        nav.tap("btnMore");
        // A press and release without movement is a tap, which sends code 23.
        touch(remote.mouse, MotionEvent.ACTION_DOWN, 100, 100);
        touch(remote.mouse, MotionEvent.ACTION_UP, 100, 100);
        touch(remote.mouse, MotionEvent.ACTION_DOWN, 100, 100);
        // A 60 px move to the right sends code 22 once.
        touch(remote.mouse, MotionEvent.ACTION_MOVE, 160, 100);
        touch(remote.mouse, MotionEvent.ACTION_UP, 160, 100);
        // A swipe the system cancels repeats no more, and the next tap is the centre key again.
        touch(remote.mouse, MotionEvent.ACTION_DOWN, 100, 100);
        touch(remote.mouse, MotionEvent.ACTION_MOVE, 160, 100);
        // The cancelled swipe has sent one 22; after a second with no further 22, the next tap
        // sends 23 again.
        touch(remote.mouse, MotionEvent.ACTION_CANCEL, 160, 100);
        nav.advance(1);
        touch(remote.mouse, MotionEvent.ACTION_DOWN, 100, 100);
        touch(remote.mouse, MotionEvent.ACTION_UP, 100, 100);
        nav.settle();
        expected.addAll(Arrays.asList("key 23 SHORT", "key 22 SHORT", "key 22 SHORT", "key 23 SHORT"));
        // Keys travel over the network, so this waits until at least as many have arrived as
        // expected, then compares the order.
        nav.waitReal(5, () -> keys().size() >= expected.size());
        assertEquals(expected, keys());
    }

    @Test
    public void aWrongCodeLeavesTheTvUnpairedWithTheCodesError() throws Exception {
        SmartRemote remote = open();
        String code = tv.awaitCode(10000);
        // Too short: told at once, and the dialog stays to take the code again.
        nav.type("editTextText", code.substring(0, 5));
        nav.tap("buttonOk");
        assertEquals(WRONG_CODE, ShadowToast.getTextOfLatestToast());
        assertTrue(remote.inputDialog.isShowing());
        ShadowToast.reset();
        // Six characters the TV refuses.
        nav.type("editTextText", code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        nav.tap("buttonOk");
        // The TV rejects the secret, and the error toast then comes from a background callback.
        assertTrue(tv.await("bad secret", 5000));
        nav.waitReal(5, () -> ShadowToast.shownToastCount() > 0);
        assertEquals(WRONG_CODE, ShadowToast.getTextOfLatestToast());
        assertFalse(paired());
        assertFalse(tv.received.contains("paired"));
        // The keys of a TV that is not paired go nowhere.
        nav.tap("btnInfo");
        // A plain 0.3 s real wait, with no condition, gives any stray key time to arrive.
        nav.waitReal(0.3, null);
        assertEquals(new ArrayList<String>(), keys());
    }

    @Test
    public void aCodeThatIsNotHexadecimalEndsThePairingWithTheSameError() throws Exception {
        SmartRemote remote = open();
        tv.awaitCode(10000);
        // Six characters of the right length but not hexadecimal: the pairing session ends with
        // the wrong-code toast.
        nav.type("editTextText", "GHIJKL");
        nav.tap("buttonOk");
        nav.waitReal(5, () -> remote.remoteConnection.pairSession.ended);
        assertTrue(remote.remoteConnection.pairSession.ended);
        assertEquals(WRONG_CODE, ShadowToast.getTextOfLatestToast());
        assertFalse(paired());
    }

    @Test
    public void aCodeForAPairingTheTvEndedSaysItFailed() throws Exception {
        SmartRemote remote = open();
        String code = tv.awaitCode(10000);
        // Closing the TV ends the pairing before a code is sent, so a correct code now gets
        // "Pairing failed".
        tv.close();
        nav.waitReal(5, () -> remote.remoteConnection.pairSession.ended);
        nav.type("editTextText", code);
        nav.tap("buttonOk");
        assertEquals("Pairing failed", ShadowToast.getTextOfLatestToast());
        assertFalse(paired());
    }

    @Test
    public void cancelAbortsThePairingAndGoesBackToTheSearch() throws Exception {
        open();
        tv.awaitCode(10000);
        // Cancel returns to the search screen and makes the TV report a bad secret.
        nav.tap("buttonCancel");
        nav.top(SearchSmartTV.class);
        assertTrue(tv.await("bad secret", 5000));
        nav.waitReal(0.3, null);
        // The screen is closing, so no wrong-code toast may appear.
        assertFalse("the closing screen shows no error", ShadowToast.showedToast(WRONG_CODE));
        assertFalse(paired());
    }

    @Test
    public void aPairedTvConnectsAgainWithoutTheCode() throws Exception {
        pairedRemote();
        nav.tap("badge");
        // Later, the remote opens again: the key store in app storage still holds the certificate
        // the TV paired with.
        SmartRemote again = open();
        // A paired TV skips the code dialog entirely.
        assertNull(again.inputDialog);
        nav.waitReal(10, () -> again.remoteConnection.remoteSession.active);
        nav.tap("btnPin");
        assertTrue(tv.received.toString(), tv.await("key 22 SHORT", 5000));
        // Across both opens the TV saw only one pairing request.
        assertEquals(1, tv.received.stream().filter("pairing request"::equals).count());
    }

    @Test
    public void theTabsMenuAndThemeBackground() throws Exception {
        // An 8×8 PNG in app files stands in for a downloaded theme.
        Bitmap art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        File file = new File(nav.app().getFilesDir(), "theme.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            art.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pairing flag is set too, so no code dialog covers the screen while the background
        // loads.
        AppState.prefs().edit().putString("theme", file.getPath()).putBoolean(AndroidTv.NAME, true).commit();
        SmartRemote remote = open();
        nav.waitReal(5, () -> remote.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
        assertTrue(remote.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);

        // btnGrid shows the second panel; btnMore shows the touchpad and hides the panel
        // container; btnClose returns to the first panel.
        nav.tap("btnGrid");
        assertEquals(View.VISIBLE, remote.binding.secondPanel.getVisibility());
        assertEquals(View.INVISIBLE, remote.binding.firstPanel.getVisibility());
        nav.tap("btnMore");
        assertEquals(View.VISIBLE, remote.mouse.getVisibility());
        assertEquals(View.INVISIBLE, remote.binding.panelContainer.getVisibility());
        nav.tap("btnClose");
        assertEquals(View.VISIBLE, remote.binding.firstPanel.getVisibility());
        assertEquals(View.INVISIBLE, remote.mouse.getVisibility());

        // Clicked directly, so the started intent can be read from the application shadow instead
        // of through the Navigator.
        remote.findViewById(R.id.btnSaveRemote).performClick();
        Intent save = shadowOf(nav.app()).getNextStartedActivity();
        assertEquals(SaveRemote.class.getName(), save.getComponent().getClassName());
        assertEquals("127.0.0.1", save.getStringExtra("ip"));
        assertEquals(AndroidTv.NAME, save.getStringExtra("tvName"));
        remote.findViewById(R.id.btnThemes).performClick();
        assertEquals(ThemeActivity.class.getName(), shadowOf(nav.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAfterPairingAsksOnceForARating() throws Exception {
        // Paired beforehand, so Back brings up the rating dialog instead of leaving.
        AppState.prefs().edit().putBoolean(AndroidTv.NAME, true).commit();
        open();
        nav.back();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        nav.top(SmartRemote.class);
        // btnOldPassword in the rating dialog closes it and opens the store page, logged as the
        // last entry.
        nav.tap("btnOldPassword");
        assertFalse(rating.isShowing());
        assertTrue(nav.log.toString(), nav.log.get(nav.log.size() - 1).contains("play.google.com/store/apps/details"));
        // With the rating dialog already used, a second Back leaves for the search screen.
        nav.back();
        nav.top(SearchSmartTV.class);
    }

    List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (String entry : new ArrayList<>(tv.received)) {
            if (entry.startsWith("key ")) keys.add(entry);
        }
        return keys;
    }

    static void touch(View pad, int action, float x, float y) {
        // Gives the event the current uptime, as a real touch would have, and recycles it once the
        // pad has handled it.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        pad.onTouchEvent(event);
        event.recycle();
    }
}
