/*
 * Robolectric tests for the IR brand search and the AC remote screen. Typing in search_input
 * filters the brand list on a worker thread, so search types the text and then waits up to 3 for a
 * condition on the result before anything is asserted. shown reads names from the adapter's items
 * rather than from drawn rows. The tests also cover the screen's icons and its ways out to the
 * Wi-Fi TV search, back, and IrRemote.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;

import app.selection.NamedItem;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchDeviceIRTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
    }

    private List<String> shown(SearchDeviceIR screen) {
        List<String> names = new ArrayList<>();
        for (Object item : screen.adapter.items) names.add(((NamedItem) item).name);
        return names;
    }

    // The list filters on a worker thread: wait until it shows what is expected.
    private void search(String text, java.util.function.BooleanSupplier until) {
        nav.type("search_input", text);
        nav.waitReal(3, until);
    }

    @Test
    public void typingKeepsTheBrandsStartingWithItAndNothingShowsTheNoResultView() {
        SearchDeviceIR screen = nav.launch(SearchDeviceIR.class);
        // The unfiltered count, taken before typing, is what the empty query must later bring
        // back.
        int all = shown(screen).size();
        // Waiting for fewer rows than before shows the filter has run; the prefix "so" keeps Soniq
        // and Sony, in that order.
        search("so", () -> shown(screen).size() < all);
        assertEquals(List.of("Soniq", "Sony"), shown(screen));
        // A query matching nothing shows list_container_028d and hides the list.
        search("zzz", () -> nav.view("list_container_028d").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nav.view("list_container_028d").getVisibility());
        assertEquals(View.GONE, nav.view("recycler_view").getVisibility());
        search("", () -> nav.view("recycler_view").getVisibility() == View.VISIBLE);
        assertEquals(all, shown(screen).size());
        assertEquals(View.GONE, nav.view("list_container_028d").getVisibility());
    }

    @Test
    public void aTappedBrandOpensItsIrRemote() {
        SearchDeviceIR screen = nav.launch(SearchDeviceIR.class);
        // "pana" leaves only Panasonic; tapping it sets IrRemote.brand and finishes the search
        // screen.
        search("pana", () -> shown(screen).size() == 1);
        nav.tapRow("recycler_view", 0);
        assertEquals("Panasonic", nav.top(IrRemote.class).brand);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theIconsAndTheWaysOut() {
        SearchDeviceIR screen = nav.launch(SearchDeviceIR.class);
        // The input icon focuses the field; the option icon opens a dialog, which is dismissed so
        // later taps reach the screen.
        nav.tap("input_icon");
        assertTrue(nav.view("search_input").hasFocus());
        nav.tap("option_icon");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // The button leaves the brand list for the Wi-Fi TV search.
        nav.tap("action_button_009a");
        nav.top(SearchSmartTV.class);
        assertTrue(screen.isFinishing());

        SearchDeviceIR again = nav.launch(SearchDeviceIR.class);
        // The back button and system back both finish the screen, each after three steps of time.
        nav.tap("back_button");
        nav.advance(3);
        assertTrue(again.isFinishing());
        SearchDeviceIR third = nav.launch(SearchDeviceIR.class);
        nav.back();
        nav.advance(3);
        assertTrue(third.isFinishing());
    }

    @Test
    public void theAcRemoteIsComingSoonAndBothWaysOutLeadHome() {
        // Both the AC screen's back view and system back start FeaturesActivity and finish the AC
        // screen.
        SearchACRemote ac = nav.launch(SearchACRemote.class);
        nav.tap("back");
        nav.top(FeaturesActivity.class);
        assertTrue(ac.isFinishing());
        SearchACRemote again = nav.launch(SearchACRemote.class);
        nav.back();
        nav.top(FeaturesActivity.class);
        assertTrue(again.isFinishing());
    }
}
