package com.aldenex.android.tvremote.remote.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;

import app.remote.screens.MainThreadHandler;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.AtvSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNsdManager;

import java.util.Collections;
import java.util.List;

import standin.AndroidTv;

/** SearchSmartTV: NSD discovery of Android TVs, the found list, rescan, the 25 s limit, leaving. */
@RunWith(RobolectricTestRunner.class)
public class SearchSmartTVTest {
    /**
     * The discovery service type; listeners are looked up by exactly this string.
     */
    static final String TYPE = "_androidtvremote2._tcp";
    Navigator nav;
    AndroidTv tv;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // The shared main handler is static, so it is cleared to stop it carrying a looper from an
        // earlier test.
        MainThreadHandler.mainHandler = null;
        ShadowNsdManager.reset();
        tv = AndroidTv.start();
        nav = new Navigator();
    }

    @After
    public void tearDown() {
        tv.close();
    }

    // Android tells a new Wi-Fi receiver the current state (a sticky broadcast).
    SearchSmartTV open(boolean wifiOn) {
        ((WifiManager) nav.app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifiOn);
        nav.app().sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
                wifiOn ? WifiManager.WIFI_STATE_ENABLED : WifiManager.WIFI_STATE_DISABLED));
        // The Wi-Fi state and its sticky broadcast are set before the screen starts, so its
        // receiver gets them at once.
        SearchSmartTV search = nav.start(SearchSmartTV.class, new Intent());
        // 0.4 s lets the delayed discovery start run before the test looks for listeners.
        nav.advance(0.4);
        return search;
    }

    List<NsdManager.DiscoveryListener> discovery() {
        List<NsdManager.DiscoveryListener> listeners =
                shadowOf((NsdManager) nav.top().getSystemService(Context.NSD_SERVICE)).getDiscoveryListeners(TYPE);
        // The shadow returns null when no listener exists for the type; an empty list makes size
        // checks simpler.
        return listeners == null ? Collections.emptyList() : listeners;
    }

    @Test
    public void aFoundTvIsListedByNameAndItsRowOpensItsRemote() throws Exception {
        SearchSmartTV search = open(true);
        // Exactly one discovery is running for the service type.
        assertEquals(1, discovery().size());
        AtvSteps.found(nav, tv.serviceInfo());
        nav.settle();
        assertEquals(View.VISIBLE, search.binding.resultsView.getVisibility());
        assertTrue(Navigator.texts(nav.view("device_list")).contains(AndroidTv.NAME));
        nav.tapRow("device_list", 0);
        SmartRemote remote = nav.top(SmartRemote.class);
        assertEquals("127.0.0.1", remote.deviceIp);
        assertEquals(AndroidTv.NAME, remote.deviceName);
        // Choosing a TV finishes the search screen.
        assertTrue(search.isFinishing());
        // Leaving before the TV goes away: a pairing cut off later reports to no screen.
        nav.back();
    }

    @Test
    public void aRescanForgetsTheListAndLooksAgain() throws Exception {
        SearchSmartTV search = open(true);
        NsdManager.DiscoveryListener first = discovery().get(0);
        AtvSteps.found(nav, tv.serviceInfo());
        nav.settle();
        // second_image_02d7 is the rescan control: it clears the found list and shows progress
        // again.
        nav.tap("second_image_02d7");
        assertEquals(0, search.foundDevices.size());
        assertEquals(View.VISIBLE, search.binding.progressView.getVisibility());
        assertEquals(View.GONE, search.binding.resultsView.getVisibility());
        nav.advance(0.4);
        assertEquals(1, discovery().size());
        // The rescan registers a new listener instead of reusing the first.
        assertNotSame(first, discovery().get(0));
    }

    @Test
    public void withNothingFoundTheSearchStopsAfter25Seconds() {
        SearchSmartTV search = open(true);
        // At 15 s the search is still running; by 25 s it has stopped, removed its listener and
        // shown the empty view.
        nav.advance(15);
        assertEquals(View.VISIBLE, search.binding.progressView.getVisibility());
        nav.advance(10);
        assertEquals(0, discovery().size());
        assertEquals(View.GONE, search.binding.progressView.getVisibility());
        assertEquals(View.VISIBLE, search.binding.emptyView.getVisibility());
    }

    @Test
    public void withWifiOffNothingIsSearched() {
        // With Wi-Fi off the empty view shows at once, and even a rescan registers no listener.
        SearchSmartTV search = open(false);
        assertEquals(View.VISIBLE, search.binding.emptyView.getVisibility());
        nav.tap("second_image_02d7");
        nav.advance(0.4);
        assertEquals(0, discovery().size());
    }

    @Test
    public void wifiSettingsAndTheWaysOut() {
        open(true);
        // rl_flash opens the system Wi-Fi settings, which appears as the last entry of the
        // Navigator's log.
        nav.tap("rl_flash");
        assertTrue(nav.log.get(nav.log.size() - 1).endsWith("android.settings.WIFI_SETTINGS"));
        // Before any TV was connected, Back only closes the search.
        nav.back();
        assertEquals("== the app is closed", nav.log.get(nav.log.size() - 1));
        // Once one was, the back icon leads on to the features.
        AppState.prefs().edit().putBoolean("Connection_Done", true).commit();
        open(true);
        nav.tap("back_button");
        // Two seconds covers the wait before the features screen opens.
        nav.advance(2);
        nav.top(FeaturesActivity.class);
    }
}
