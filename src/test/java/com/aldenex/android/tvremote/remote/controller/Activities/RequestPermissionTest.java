/*
 * Tests the allow button on RequestPermission: a refused request is logged and keeps the screen,
 * and a granted one opens AndroidRemote and closes the gate.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The permission gate in front of AndroidRemote (API 33+: nearby Wi-Fi devices). */
@RunWith(RobolectricTestRunner.class)
public class RequestPermissionTest {
    Navigator nav;

    @Before
    public void setUp() {
        AppState.reset();
        nav = new Navigator();
    }

    @Test
    public void allowOpensTheRemoteOnlyOnceTheUserGrantsIt() {
        nav.start(RequestPermission.class, new Intent());
        // Refusal is switched on after the screen starts, so it applies to the button's request
        // rather than to the launch.
        nav.allowPermissions = false;
        nav.tap("btn_allow");
        // Navigator logs the refusal with this exact indented text, so the match depends on the
        // leading spaces.
        assertTrue(nav.log.contains("   [permission refused] android.permission.NEARBY_WIFI_DEVICES"));
        nav.top(RequestPermission.class);
        nav.allowPermissions = true;
        nav.tap("btn_allow");
        nav.top(AndroidRemote.class);
        // The log entry shows the gate finished itself once AndroidRemote opened.
        assertTrue(nav.log.contains("<- closed RequestPermission"));
    }
}
