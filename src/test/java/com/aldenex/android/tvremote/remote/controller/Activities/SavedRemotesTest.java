/*
 * Robolectric tests for saving a remote and listing the saved ones. SaveRemote writes a row,
 * MyRemotes and the home screen read it back off the main thread, and tapping a row starts
 * SmartRemote. freshProcess resets AppState, then closes and drops the DatabaseProvider singleton,
 * so the next getInstance opens a new, empty database and no rows carry over from an earlier test.
 * dao and savedRows go through that same singleton. shown reads names from the adapter, and
 * rowOpens lays the list out, clicks a row and returns the intent it asked for.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.DeviceListAdapter;

import app.model.TvDevice;

import com.aldenex.android.tvremote.remote.controller.SaveRemote;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;

import dao.RemoteDaoImpl;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import storage.DatabaseProvider;

@RunWith(RobolectricTestRunner.class)
public class SavedRemotesTest {
    /**
     * The one Navigator that each test and helper shares; nav.app() is the context for the
     * database and the shadow lookups.
     */
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        // Close before dropping the reference, or the previous test's database stays open beside
        // the new one; the null check covers the first test, when no instance exists yet.
        if (DatabaseProvider.instance != null) DatabaseProvider.instance.database.close();
        DatabaseProvider.instance = null;
    }

    private RemoteDaoImpl dao() {
        // Calling this after freshProcess makes getInstance build a new database, so a test's
        // inserts land where the screens will read.
        return DatabaseProvider.getInstance(nav.app()).database.getRemoteModelDao();
    }

    private int savedRows() {
        // Counts rows in the remoteModel table with raw SQL rather than through the DAO, so a
        // refused save is checked in storage itself; try-with-resources closes the cursor.
        try (Cursor rows = DatabaseProvider.getInstance(nav.app()).database.getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM remoteModel")) {
            // COUNT(*) always yields exactly one row, so moveToFirst then getInt(0) reads it,
            // giving 0 for an empty table.
            rows.moveToFirst();
            return rows.getInt(0);
        }
    }

    // The remote names a list shows, or none when its empty view is up instead.
    private static List<String> shown(RecyclerView list, View empty) {
        List<String> names = new ArrayList<>();
        // A null adapter means the list is not filled yet; both cases return an empty list, so a
        // wait for size 1 keeps waiting rather than failing.
        if (empty.getVisibility() == View.VISIBLE || list.getAdapter() == null) return names;
        for (Object device : ((DeviceListAdapter) list.getAdapter()).devices) names.add(((TvDevice) device).remoteName);
        return names;
    }

    // Taps a row and returns the screen it asks for, without opening it (a fresh process has no
    // ad ready, so the ad gate lets the tap through at once).
    private Intent rowOpens(RecyclerView list, int position) {
        AppState.reset();
        // Measuring at 1080 wide and up to 2000 tall, then laying out, creates the view holders;
        // without layout findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the start instead of running it; getNextStartedActivity takes that
        // intent off the queue.
        return shadowOf(nav.app()).getNextStartedActivity();
    }

    @Test
    public void aSavedRemoteIsListedInMyRemotesAndItsRowOpensIt() {
        // The tvName extra prefills the name field, so the assertion below sees "Bravia" before
        // the typed name replaces it.
        SaveRemote save = nav.start(SaveRemote.class, new Intent().putExtra("ip", "127.0.0.1").putExtra("tvName", "Bravia"));
        assertEquals("Bravia", ((TextView) nav.view("input_field")).getText().toString());
        nav.type("input_field", "Bedroom TV");
        // These two taps are the only choices made, and the saved device later reads room
        // "Bedroom" and option 3.
        nav.tap("row_three_0198");
        nav.tap("row_six_01f7");
        nav.tap("submit_button");
        assertEquals("Remote Saved", ShadowToast.getTextOfLatestToast());
        // A successful save closes SaveRemote itself.
        assertTrue(save.isFinishing());

        MyRemotes remotes = nav.start(MyRemotes.class, new Intent());
        RecyclerView list = remotes.binding.recyclerView;
        // MyRemotes fills its list off the main thread, so the test waits for the one row before
        // reading it.
        nav.waitReal(5, () -> shown(list, remotes.binding.emptyLayout).size() == 1);
        TvDevice saved = (TvDevice) ((DeviceListAdapter) list.getAdapter()).devices.get(0);
        // The fields in order: typed remote name, tvName extra, room, ip extra, option.
        assertEquals(Arrays.asList("Bedroom TV", "Bravia", "Bedroom", "127.0.0.1", 3),
                Arrays.asList(saved.remoteName, saved.name, saved.room, saved.ip, saved.option));

        // The row passes the device's ip and name (not its remote name) to SmartRemote and
        // finishes MyRemotes.
        Intent opened = rowOpens(list, 0);
        assertEquals(SmartRemote.class.getName(), opened.getComponent().getClassName());
        assertEquals("127.0.0.1", opened.getStringExtra("ip"));
        assertEquals("Bravia", opened.getStringExtra("tvName"));
        assertTrue(remotes.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefused() {
        // No tvName extra and nothing typed: submit shows a toast, the screen stays open and
        // savedRows confirms nothing was written.
        SaveRemote save = nav.start(SaveRemote.class, new Intent().putExtra("ip", "127.0.0.1"));
        nav.tap("submit_button");
        assertEquals("Enter Remote Name!", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isFinishing());
        assertEquals(0, savedRows());
    }

    @Test
    public void eachRoomTabListsItsRoomsRemotesOrTheEmptyView() {
        // Three devices in three rooms are inserted before the screen starts, so its first load
        // sees all of them.
        dao().insert(new TvDevice("Bed", "TV 1", "Bedroom", "127.0.0.1", 1));
        dao().insert(new TvDevice("Kit", "TV 2", "Kitchen", "127.0.0.1", 2));
        dao().insert(new TvDevice("Off", "TV 3", "Office", "127.0.0.1", 4));
        MyRemotes remotes = nav.start(MyRemotes.class, new Intent());
        RecyclerView list = remotes.binding.recyclerView;
        View empty = remotes.binding.emptyLayout;
        // The first tab shown on open lists every room.
        nav.waitReal(5, () -> shown(list, empty).size() == 3);
        // Each tab after one that showed something else, so its own answer is awaited.
        Object[][] tabs = {
                {"second_tab", Collections.singletonList("Bed")},
                {"third_tab", Collections.emptyList()},
                {"fifth_tab", Collections.singletonList("Kit")},
                {"fourth_tab", Collections.emptyList()},
                {"seventh_tab", Collections.singletonList("Off")},
                {"sixth_tab", Collections.emptyList()},
                {"first_tab", Arrays.asList("Bed", "Kit", "Off")},
        };
        // List.equals compares elements, so singletonList, emptyList and Arrays.asList match any
        // list with the same names; the tab id is the failure message.
        for (Object[] tab : tabs) {
            nav.tap((String) tab[0]);
            nav.waitReal(5, () -> shown(list, empty).equals(tab[1]));
            assertEquals((String) tab[0], tab[1], shown(list, empty));
        }

        // Add leaves for the Wi-Fi TV search; Back leaves after the ad gate.
        AppState.reset();
        // Reset just before the click, so no ad is ready and Add starts SearchSmartTV at once.
        remotes.binding.actionLayout.performClick();
        assertEquals(SearchSmartTV.class.getName(), shadowOf(nav.app()).getNextStartedActivity().getComponent().getClassName());
        MyRemotes again = nav.start(MyRemotes.class, new Intent());
        nav.back();
        // Leaving through Back waits on the ad gate, so time is moved on before isFinishing is
        // checked.
        nav.advance(3);
        assertTrue(again.isFinishing());
    }

    @Test
    public void theHomeScreenListsTheSavedRemotesOrItsEmptyView() {
        // On an empty database the home screen shows its empty layout and hides the list.
        FeaturesActivity home = nav.start(FeaturesActivity.class, new Intent());
        nav.waitReal(5, () -> home.binding.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.binding.recyclerView.getVisibility());

        // A remote saved meanwhile shows up in the list.
        dao().insert(new TvDevice("Den TV", "Shield", "Default", "127.0.0.1", 1));
        RecyclerView list = home.binding.recyclerView;
        // The insert came after the screen was built, yet the list picks it up without a restart.
        nav.waitReal(5, () -> shown(list, home.binding.emptyLayout).size() == 1);
        assertEquals(Collections.singletonList("Den TV"), shown(list, home.binding.emptyLayout));

        // The home row passes the device's name "Shield" as tvName and its ip, as the MyRemotes
        // row does.
        Intent opened = rowOpens(list, 0);
        assertEquals(SmartRemote.class.getName(), opened.getComponent().getClassName());
        assertEquals("Shield", opened.getStringExtra("tvName"));
        assertEquals("127.0.0.1", opened.getStringExtra("ip"));
    }
}
