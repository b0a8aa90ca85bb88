/*
 * Robolectric tests for SmartTVConnectivity, started through Navigator on an empty Intent and
 * inspected through its PanelBinding. The first test presses each remote control and checks two
 * things: that the press shows the connect toast, and that it asks to start SearchSmartTV. The
 * second test checks which views each tab button shows or hides, and that the logo finishes the
 * screen. setUp gives each test fresh static ad state and a new Navigator.
 */
package com.aldenex.android.tvremote.remote.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import bindings.PanelBinding;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SmartTVConnectivity, the remote shown before any TV was connected. */
@RunWith(RobolectricTestRunner.class)
public class SmartTVConnectivityTest {
    Navigator nav;

    @Before
    public void setUp() {
        // Static ad state outlives a test in the same process, so it is cleared here to keep an ad
        // from an earlier test from showing in this one.
        AppState.reset();
        nav = new Navigator();
    }

    @Test
    public void everyRemoteControlAsksToConnectTheTvFirst() {
        PanelBinding b = nav.start(SmartTVConnectivity.class, new Intent()).binding;
        View[] controls = {b.actionOne, b.actionTwo, b.actionThree, b.actionFour, b.actionFive, b.actionSix,
            b.actionSeven, b.actionEight, b.actionNine, b.actionTen, b.actionEleven, b.btnCopy, b.btnAdd, b.btnRepeat,
            b.btnPlay, b.btnSkip, b.btnPause, b.btnInfo, b.btnLock, b.btnClose, b.btnEdit, b.btnHelp, b.btnNotify,
            b.btnPin, b.btnDelete, b.btnBack, b.btnCall, b.btnGrid, b.btnMore};
        for (View control : controls) {
            // The click goes straight to the view, not through Navigator.tap, so the started
            // screen is never opened and the remote stays on top for the next control.
            control.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent next = shadowOf(nav.app()).getNextStartedActivity();
            assertEquals(SearchSmartTV.class.getName(), next.getComponent().getClassName());
            assertEquals("Please connect your TV!", ShadowToast.getTextOfLatestToast());
        }
        // There must be one toast per control: the 29 controls give 29 toasts, so no click shows
        // the toast twice.
        assertEquals(controls.length, ShadowToast.shownToastCount());
        // The shaking Connect button goes the same way, after the ad.
        b.shakingButton.performClick();
        // advance follows navigation, so after three clock seconds the started SearchSmartTV is on
        // the stack; top(SearchSmartTV.class) throws an AssertionError otherwise.
        nav.advance(3);
        nav.top(SearchSmartTV.class);
        assertEquals(controls.length + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void theTabsSwitchWhatIsShownAndTheLogoCloses() {
        SmartTVConnectivity screen = nav.start(SmartTVConnectivity.class, new Intent());
        PanelBinding b = screen.binding;
        b.btnFilter.performClick();
        assertEquals(View.VISIBLE, b.secondTabList.getVisibility());
        assertEquals(View.INVISIBLE, b.firstTabList.getVisibility());
        b.btnMail.performClick();
        assertEquals(View.VISIBLE, b.thirdTabContent.getVisibility());
        assertEquals(View.INVISIBLE, b.listContainer.getVisibility());
        b.btnCamera.performClick();
        assertEquals(View.VISIBLE, b.firstTabList.getVisibility());
        assertEquals(View.VISIBLE, b.listContainer.getVisibility());
        assertEquals(View.INVISIBLE, b.thirdTabContent.getVisibility());
        b.logo.performClick();
        assertTrue(screen.isFinishing());
    }
}
