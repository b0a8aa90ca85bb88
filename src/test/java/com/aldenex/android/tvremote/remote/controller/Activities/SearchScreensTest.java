/*
 * Robolectric tests for the TV brand search and the set-top box search. opens resets AppState,
 * clicks a view and turns the intent it asked for into a short string, so each assertion names the
 * target screen and its tv extra in one value. row lays a list out so its view holders exist, and
 * names maps adapter items to their names. Filtering runs off the main thread, so every typed
 * query is followed by waitReal on the adapter's item count.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceSessionHelper;
import app.selection.NamedItem;

import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    // Taps a view and returns the screen it asks for as "Class" or "Class tv=extra", without
    // opening it (a fresh process has no ad ready, so the ad gate lets the tap through at once).
    private String opens(View view) {
        AppState.reset();
        view.performClick();
        Intent next = shadowOf(nav.app()).getNextStartedActivity();
        // Strips everything up to the last dot, so ".LgRemote" or a full class name both become
        // "LgRemote".
        String screen = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // Only intents that carry tv get it appended, e.g. "LgRemote tv=sony"; others give the
        // bare name.
        return next.hasExtra("tv") ? screen + " tv=" + next.getStringExtra("tv") : screen;
    }

    private View row(String listId, int position) {
        RecyclerView list = (RecyclerView) nav.view(listId);
        // A 4000-high measure and layout creates the row view holders; unlaid,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(List items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(((NamedItem) item).name);
        return names;
    }

    @Test
    public void typingFiltersTheBrandsByPrefixWithTheEmptyViewWhenNoneMatch() {
        SearchDevice search = nav.start(SearchDevice.class, new Intent());
        // The full list matches DeviceSessionHelper's known brands, and the filters below are
        // measured against that count.
        int all = DeviceSessionHelper.getKnownTvBrands().size();
        assertEquals(all, search.adapter.itemCount());

        // The lower-case "sony" matches "SONY Bravia TV", and it is the only brand left.
        nav.type("search_input", "sony");
        nav.waitReal(5, () -> search.adapter.itemCount() < all);
        assertEquals(Collections.singletonList("SONY Bravia TV"), names(search.adapter.items));
        assertEquals(View.VISIBLE, nav.view("recycler_view").getVisibility());
        // The brand found opens its remote.
        assertEquals("LgRemote tv=sony", opens(row("recycler_view", 0)));

        nav.type("search_input", "zz");
        // "zz" matches nothing: the empty container shows and the list hides.
        nav.waitReal(5, () -> search.adapter.itemCount() == 0);
        assertEquals(View.VISIBLE, nav.view("list_container_028d").getVisibility());
        assertEquals(View.GONE, nav.view("recycler_view").getVisibility());

        nav.type("search_input", "");
        nav.waitReal(5, () -> search.adapter.itemCount() == all);
        assertEquals(View.GONE, nav.view("list_container_028d").getVisibility());
    }

    @Test
    public void eachTileAndBrandOpensItsScreen() {
        SearchDevice search = nav.start(SearchDevice.class, new Intent());
        // Three tiles open LgRemote with tv set to lg, sony and sam.
        assertEquals("LgRemote tv=lg", opens(nav.view("second_filter")));
        assertEquals("LgRemote tv=sony", opens(nav.view("third_filter")));
        assertEquals("LgRemote tv=sam", opens(nav.view("fourth_filter")));
        // Android TV, and a brand with no remote of its own, go to the connect screen until a TV
        // was connected once, then to the TV search.
        assertEquals("SmartTVConnectivity", opens(nav.view("fifth_filter")));
        // The list starts with AWA, a brand with no remote of its own.
        assertEquals("AWA", names(search.adapter.items).get(0));
        assertEquals("SmartTVConnectivity", opens(row("recycler_view", 0)));
        // Setting Connection_Done switches both the tile and the row from the connect screen to
        // the TV search.
        AppState.prefs().edit().putBoolean("Connection_Done", true).apply();
        assertEquals("SearchSmartTV", opens(nav.view("fifth_filter")));
        assertEquals("SearchSmartTV", opens(row("recycler_view", 0)));
        // None of the taps so far finishes SearchDevice; only action_button_009a below does.
        assertFalse(search.isFinishing());

        assertEquals("SearchSmartTV", opens(nav.view("action_button_009a")));
        assertTrue(search.isFinishing());
        SearchDevice again = nav.start(SearchDevice.class, new Intent());
        nav.back();
        // System back finishes the screen after three steps of time.
        nav.advance(3);
        assertTrue(again.isFinishing());
    }

    @Test
    public void theRequestDialogWantsATvModelThenMailsIt() {
        nav.start(SearchDevice.class, new Intent());
        nav.tap("input_icon");
        assertTrue(nav.view("search_input").isFocused());

        nav.tap("option_icon");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Save with no model shows a toast and keeps the dialog open.
        nav.tap("save");
        assertEquals("Please enter TV Model", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        nav.type("et_url", "Model 55X");
        nav.tap("save");
        assertFalse(dialog.isShowing());
        // Once a model is typed, save closes the dialog, and the last log entry shows the mail
        // going out through a chooser.
        assertTrue(nav.log.get(nav.log.size() - 1).contains("CHOOSER"));

        nav.tap("option_icon");
        // close dismisses a newly opened dialog without sending anything.
        nav.tap("close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSetTopBoxListFiltersAndEachChoiceOpensItsScreen() {
        SearchTVBox box = nav.start(SearchTVBox.class, new Intent());
        nav.type("search_input", "sky");
        // "sky" leaves three providers, in this order.
        nav.waitReal(5, () -> box.adapter.itemCount() == 3);
        assertEquals(Arrays.asList("Sky Mexico", "Sky Plus", "Sky Rev"), names(box.adapter.items));
        // A provider's box is reached as an Android TV.
        assertEquals("SmartTVConnectivity", opens(row("recycler_view", 0)));
        // With Connection_Done set, row 1 goes to the TV search instead of the connect screen.
        AppState.prefs().edit().putBoolean("Connection_Done", true).apply();
        assertEquals("SearchSmartTV", opens(row("recycler_view", 1)));

        nav.type("search_input", "qq");
        nav.waitReal(5, () -> box.adapter.itemCount() == 0);
        assertEquals(View.VISIBLE, nav.view("list_container_028d").getVisibility());

        nav.tap("option_icon");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        nav.tap("close");
        assertEquals("SearchSmartTV", opens(nav.view("action_button_009a")));
        assertTrue(box.isFinishing());
        Activity again = nav.start(SearchTVBox.class, new Intent());
        // The set-top box screen's back button finishes it at once, with no time advanced.
        nav.tap("back_button");
        assertTrue(again.isFinishing());
    }
}
