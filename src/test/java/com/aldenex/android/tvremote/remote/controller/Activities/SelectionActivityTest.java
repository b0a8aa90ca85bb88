/*
 * Robolectric test for the streaming-services choice. It checks the 17 cards, that a tapped card's
 * colour follows its picked state even when the view is rebound, that the footer reads "Done" with
 * one pick and "Skip" with none, and that the footer opens the home screen as the only screen.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import launcher.AppState;
import launcher.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The streaming-services choice: cards toggle, the footer says Skip or Done and goes home. */
@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {
    private final Navigator nav = new Navigator();

    @Before
    public void freshProcess() {
        AppState.reset();
        AppState.online(false);
    }

    private String footer() {
        return ((TextView) nav.view("action_text")).getText().toString();
    }

    @Test
    public void cardsToggleAndTheFooterSaysSkipOrDoneAndGoesHome() {
        nav.launch(SelectionActivity.class);
        // The list holds 17 services, and with none picked the footer offers Skip.
        assertEquals(17, ((RecyclerView) nav.view("recycler_view")).getAdapter().getItemCount());
        assertEquals("Skip", footer());
        RecyclerView list = (RecyclerView) nav.view("recycler_view");
        nav.tapRow("recycler_view", 0);
        // The background colour of row 0's card after the tap is the picked colour the later
        // checks compare against.
        CardView card = (CardView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.aldenex.android.tvremote.remote.controller.R.id.card_view);
        int picked = card.getCardBackgroundColor().getDefaultColor();
        // One picked service is enough for Done.
        assertEquals("Done", footer());
        // Its card, rebound to an unpicked service as scrolling does, shows that one unpicked.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 1);
        assertNotEquals(picked, card.getCardBackgroundColor().getDefaultColor());
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 0);
        assertEquals(picked, card.getCardBackgroundColor().getDefaultColor());
        // A second tap unpicks it, and with no picks left the footer goes back to Skip.
        nav.tapRow("recycler_view", 0);
        assertNotEquals(picked, card.getCardBackgroundColor().getDefaultColor());
        assertEquals("Skip", footer());

        // The footer opens FeaturesActivity as the only screen on the stack.
        nav.tap("action_text");
        nav.top(FeaturesActivity.class);
        assertEquals(1, nav.stack.size());
    }
}
