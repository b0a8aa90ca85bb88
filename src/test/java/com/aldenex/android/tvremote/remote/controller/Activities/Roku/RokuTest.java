/*
 * Tests the Roku flow against a RokuTv HTTP server that records each request path in tv.received
 * and lets tv.await wait for one. It covers PairRoku discovery, rescans and connecting, and a
 * search where nothing useful answers. It also covers RokuRemote keys, the touch pad, the keyboard
 * and the rating dialog, and the RokuApps channel grid with its reloads. The screens share the
 * found device through the static PairRoku.deviceInfo. Tests that skip pairing fill that field
 * through connected(), and setup clears it.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Roku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.imageloader.DeviceInfo;
import app.model.ChannelEntry;

import launcher.AppState;
import launcher.Navigator;
import launcher.steps.RokuSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import standin.RokuTv;

@RunWith(RobolectricTestRunner.class)
public class RokuTest {
    private final Navigator nav = new Navigator();
    private RokuTv tv;

    @Before
    public void freshProcess() throws Exception {
        AppState.reset();
        // Animations off, as on a test phone: Robolectric runs the screens' looping Lottie
        // animations to their end, moving the clock by seconds.
        Settings.Global.putFloat(nav.app().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // deviceInfo is static and outlives each test, so it is cleared to keep a device found
        // earlier from reaching the next test's screens.
        PairRoku.deviceInfo = null;
        tv = RokuTv.start();
    }

    @After
    public void closeTv() {
        tv.close();
    }

    // What PairRoku stores when the stand-in is tapped.
    private void connected() {
        // Fills only the name and base URL. That is enough for RokuRemote and RokuApps to send
        // their requests to this test's server.
        DeviceInfo device = new DeviceInfo();
        device.deviceName = RokuTv.NAME;
        device.baseUrl = tv.baseUrl;
        PairRoku.deviceInfo = device;
    }

    @Test
    public void discoveryFindsTheStandInRescansAndTappingItConnects() throws Exception {
        RokuSteps.wifi("HomeNet");
        PairRoku pair = nav.start(PairRoku.class, new Intent());
        // Android reports Wi-Fi SSIDs wrapped in double quotes, and the subtitle shows the name as
        // reported.
        assertEquals("\"HomeNet\"", pair.binding.subtitleText.getText().toString());
        // The search starts a second after the screen shows.
        nav.advance(1);
        LinearLayout rows = pair.binding.leftRow;
        // Discovery replies arrive over real sockets, so the wait is in real seconds, and exactly
        // one row must name the server.
        nav.waitReal(10, () -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        assertEquals(RokuTv.NAME, ((TextView) rows.getChildAt(0)).getText().toString());
        // Search again: the list hides until the new answer.
        nav.tap("second_image_02d7");
        // The rescan hides the list at once; when it shows again it still has one row, so a second
        // answer replaces the first rather than adding to it.
        assertEquals(View.GONE, rows.getVisibility());
        nav.waitReal(10, () -> rows.getVisibility() == View.VISIBLE);
        assertEquals(1, rows.getChildCount());

        rows.getChildAt(0).performClick();
        nav.settle();
        assertEquals("Connected to " + RokuTv.NAME, ShadowToast.getTextOfLatestToast());
        nav.top(RokuRemote.class);
        assertTrue(pair.isFinishing());
        // The found Roku's address reaches the remote: Home goes to it.
        nav.tap("roku_remote_image_button_008a");
        // Home arriving at the server shows the found base URL was handed on to RokuRemote.
        assertTrue(tv.await("keypress/Home", 5000));
    }

    @Test
    public void withNoRokuAnsweringTheSearchRunsAgainAndBothBacksLeave() throws Exception {
        // Something on the network answers every other probe of the search, without a Location:
        // no Roku is found, and the probes it leaves unanswered end too.
        DatagramSocket other = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
        AtomicInteger searches = new AtomicInteger();
        Thread answerer = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    other.receive(packet);
                    if (searches.incrementAndGet() % 2 == 0) continue;
                    byte[] reply = "HTTP/1.1 200 OK\r\nST: upnp:rootdevice\r\n\r\n".getBytes();
                    other.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (Exception closed) {
                // The test is over.
            }
        });
        answerer.start();
        // The roku.ssdp property points the search at this socket's port.
        System.setProperty("roku.ssdp", "http://127.0.0.1:" + other.getLocalPort());
        try {
            PairRoku pair = nav.start(PairRoku.class, new Intent());
            nav.advance(1);
            nav.waitReal(15, () -> pair.binding.messageText.getVisibility() == View.VISIBLE);
            assertEquals(0, pair.binding.leftRow.getChildCount());
            assertEquals(pair.getString(com.aldenex.android.tvremote.remote.controller.R.string.roku_none_found),
                    pair.binding.messageText.getText().toString());
            // One search round sends 10 probes, and none yields a Roku; another round three
            // seconds later brings the count to 20.
            assertEquals(10, searches.get());
            // Three seconds later it searches again.
            nav.advance(3);
            nav.waitReal(15, () -> searches.get() == 20);
            assertEquals(20, searches.get());

            nav.back();
            // One second after system back the screen is finishing. A new PairRoku then checks
            // that the on-screen back button also leaves, once three seconds have passed.
            nav.advance(1);
            assertTrue(pair.isFinishing());
            PairRoku again = nav.start(PairRoku.class, new Intent());
            nav.tap("back_button");
            nav.advance(3);
            assertTrue(again.isFinishing());
        } finally {
            other.close();
        }
    }

    @Test
    public void keysThePadAndTheKeyboardReachTheRoku() throws Exception {
        connected();
        RokuRemote remote = nav.start(RokuRemote.class, new Intent());
        nav.tap("roku_remote_image_button_0083");
        nav.tap("roku_remote_image_view_0098");
        nav.tap("smart_tv_connectivity_image_button_00ae");
        // Each tap sends its key, and the server confirms Back, VolumeDown and PowerOff within
        // five seconds each.
        assertTrue(tv.await("keypress/Back", 5000));
        assertTrue(tv.await("keypress/VolumeDown", 5000));
        assertTrue(tv.await("keypress/PowerOff", 5000));

        // Mouse mode shows the pad over the keys; a swipe sends its arrow and a tap Select.
        nav.tap("roku_remote_image_button_0099");
        // Mouse mode shows the pad and only hides the key layout, so the keys keep their space.
        assertEquals(View.VISIBLE, remote.mouse.getVisibility());
        assertEquals(View.INVISIBLE, remote.binding.keysLayout.getVisibility());
        RokuSteps.pad(remote.mouse, "up");
        RokuSteps.pad(remote.mouse, "tap");
        assertTrue(tv.await("keypress/Up", 5000));
        assertTrue(tv.await("keypress/Select", 5000));

        // The keyboard sends each typed character, a space and '#' encoded, and Backspace for a
        // removed one.
        nav.tap("roku_remote_image_button_008b");
        // Each text is one edit from the one before it. Five adds send h, i, space, # and !, then
        // the last step removes ! and sends Backspace, which leaves "hi #" on the server.
        for (String text : new String[]{"h", "hi", "hi ", "hi #", "hi #!", "hi #"}) {
            nav.type("keyboard_inputbox", text);
        }
        // Backspace is the last thing sent, so waiting for it means every earlier character has
        // arrived too.
        nav.waitReal(5, () -> tv.received.contains("keypress/Backspace"));
        assertEquals("hi #", tv.typed());
        assertTrue(tv.received.contains("keypress/Lit_ "));
        assertTrue(tv.received.contains("keypress/Lit_#"));
    }

    @Test
    public void leavingTheRemoteAsksForARatingOnceThenGoesBackToPairing() {
        connected();
        RokuRemote remote = nav.start(RokuRemote.class, new Intent());
        // The first back shows the rating dialog and leaves the remote open; once it is closed,
        // the next back finishes the remote and returns to pairing.
        nav.back();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        nav.top(RokuRemote.class);
        nav.tap("close_btn");
        assertFalse(rating.isShowing());

        nav.back();
        assertTrue(remote.isFinishing());
        nav.top(PairRoku.class);
    }

    @Test
    public void channelsAreListedWithTheirIconsAndATapLaunchesOne() throws Exception {
        connected();
        RokuApps apps = nav.start(RokuApps.class, new Intent());
        // The channel list loads over HTTP, so the test waits in real time for all four entries.
        nav.waitReal(10, () -> apps.adapter.items.size() == 4);
        assertEquals("News Channel", ((ChannelEntry) apps.adapter.items.get(1)).name);
        // The grid shows the icon of each channel by its id.
        GridView grid = (GridView) nav.view("grid_view");
        // Items and their icon requests exist only once the grid is measured and laid out, so a
        // 1080×2000 layout is forced. The requests then show up as icon/<id>, from 11 up to 14.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        nav.waitReal(10, () -> tv.received.contains("icon/14"));
        assertTrue(tv.received.contains("icon/11"));

        // Position 1, the News Channel entry, launches channel id 12.
        grid.performItemClick(null, 1, 1);
        assertTrue(tv.await("launch/12", 5000));
        // A change of network loads the channels again: with the Roku gone, none are left.
        tv.close();
        // With the server closed, the connectivity broadcast makes the screen reload, and the
        // failed load empties the list.
        nav.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        nav.waitReal(10, () -> apps.adapter.items.isEmpty());
        assertEquals(0, apps.adapter.items.size());

        nav.back();
        nav.top(RokuRemote.class);
    }

    @Test
    public void pullingToRefreshWhenTheRokuIsGoneEmptiesTheGridAndStopsTheSpinner() throws Exception {
        connected();
        RokuApps apps = nav.start(RokuApps.class, new Intent());
        nav.waitReal(10, () -> apps.adapter.items.size() == 4);
        tv.close();
        // The pull gesture shows the spinner and calls the listener the screen set.
        apps.refreshLayout.setRefreshing(true);
        // The listener is read by reflection because SwipeRefreshLayout keeps it in a private
        // field. Calling onRefresh() directly runs the same reload a pull would, and with the
        // server closed it must still stop the spinner and leave the grid empty.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(apps.refreshLayout)).onRefresh();
        nav.waitReal(10, () -> !apps.refreshLayout.isRefreshing());
        assertFalse(apps.refreshLayout.isRefreshing());
        assertEquals(0, apps.adapter.items.size());
        nav.top(RokuApps.class);
    }
}
