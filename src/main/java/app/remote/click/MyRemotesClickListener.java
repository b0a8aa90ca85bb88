/*
 * Handles MyRemotes clicks: actions 0 and 1 go through an interstitial ad with a callback, while
 * every other value highlights one tab and starts observing a list of saved remotes from the
 * database. The current list lives in the screen's shownRemotes field, which this listener both
 * clears of observers and replaces, so all tab listeners share one active list. Results reach the
 * screen through the callback object handed to observe, each built with this listener and a
 * distinct number.
 */
package app.remote.click;

import android.view.View;

import listener.ScreenCallback;
import com.aldenex.android.tvremote.remote.controller.Activities.MyRemotes;
import com.aldenex.android.tvremote.remote.controller.Database.RemoteDatabase;

import actions.ActionRunnable;
import app.ads.InterstitialAdManager;
import storage.DatabaseProvider;
import app.services.MultiTypeCallback;

/**
 * Click listener for MyRemotes' buttons; the tab actions highlight the tab and
 * observe the saved remotes matching it.
 */
public final class MyRemotesClickListener implements View.OnClickListener {

    /**
     * Chosen per button at construction. It decides both the ad branches and which tab's query
     * runs.
     */
    public final int action;
    public final MyRemotes remotesScreen;

    public MyRemotesClickListener(MyRemotes activity, int action) {
        this.action = action;
        this.remotesScreen = activity;
    }

    @Override
    public final void onClick(View view) {
        MyRemotes remotesScreen = this.remotesScreen;
        // A tab's query replaces the list observed before it, so an earlier tab's rows never
        // come back over the chosen tab's when the saved remotes change.
        if (action >= 2 && remotesScreen.shownRemotes != null) {
            remotesScreen.shownRemotes.removeObservers(remotesScreen);
        }
        // Any action outside 0–7 takes default and queries by seventhTab's text.
        switch (action) {
            case 0:
                // Unlike action 1, this callback is built from the screen itself with 17, not from
                // this listener.
                InterstitialAdManager.showAdIfNeeded(remotesScreen, false, new MultiTypeCallback(remotesScreen, 17));
                return;

            case 1:
                InterstitialAdManager.showAdIfNeeded(remotesScreen, false, new ActionRunnable(this, 13));
                return;

            // all remotes
            case 2:
                // The first tab is the only one that ignores its label and asks for every saved
                // remote.
                MyRemotes.highlightSelected(remotesScreen, remotesScreen.binding.firstTab);
                (remotesScreen.shownRemotes = ((RemoteDatabase) DatabaseProvider.getInstance(remotesScreen).database).getRemoteModelDao().getAllRemotes()).observe(remotesScreen, new ActionRunnable(this, 14));
                return;

            // remotes of the tab's category
            case 3:
                // Category tabs pass their label text as the category, so the text a tab shows
                // decides which rows it matches.
                MyRemotes.highlightSelected(remotesScreen, remotesScreen.binding.thirdTab);
                (remotesScreen.shownRemotes = ((RemoteDatabase) DatabaseProvider.getInstance(remotesScreen).database).getRemoteModelDao().getRemotesByCategory(remotesScreen.binding.thirdTab.getText().toString())).observe(remotesScreen, new MultiTypeCallback(this, 18));
                return;

            // Action numbers do not follow tab order: 3 is thirdTab, 4 secondTab, 5 fourthTab, 6
            // sixthTab and 7 fifthTab.
            case 4:
                MyRemotes.highlightSelected(remotesScreen, remotesScreen.binding.secondTab);
                (remotesScreen.shownRemotes = ((RemoteDatabase) DatabaseProvider.getInstance(remotesScreen).database).getRemoteModelDao().getRemotesByCategory(remotesScreen.binding.secondTab.getText().toString())).observe(remotesScreen, new ScreenCallback(this, 21));
                return;

            // The DAO is fetched from DatabaseProvider.getInstance on each click. The assignment
            // stores the new list in shownRemotes before observe is called, so the next click can
            // remove its observers.
            case 5:
                MyRemotes.highlightSelected(remotesScreen, remotesScreen.binding.fourthTab);
                (remotesScreen.shownRemotes = ((RemoteDatabase) DatabaseProvider.getInstance(remotesScreen).database).getRemoteModelDao().getRemotesByCategory(remotesScreen.binding.fourthTab.getText().toString())).observe(remotesScreen, new ActionRunnable(this, 15));
                return;

            case 6:
                MyRemotes.highlightSelected(remotesScreen, remotesScreen.binding.sixthTab);
                (remotesScreen.shownRemotes = ((RemoteDatabase) DatabaseProvider.getInstance(remotesScreen).database).getRemoteModelDao().getRemotesByCategory(remotesScreen.binding.sixthTab.getText().toString())).observe(remotesScreen, new MultiTypeCallback(this, 19));
                return;

            case 7:
                MyRemotes.highlightSelected(remotesScreen, remotesScreen.binding.fifthTab);
                (remotesScreen.shownRemotes = ((RemoteDatabase) DatabaseProvider.getInstance(remotesScreen).database).getRemoteModelDao().getRemotesByCategory(remotesScreen.binding.fifthTab.getText().toString())).observe(remotesScreen, new ScreenCallback(this, 22));
                return;

            default:
                // Each branch observes with the screen as lifecycle owner, which matches the
                // removeObservers call above that clears by that same owner.
                MyRemotes.highlightSelected(remotesScreen, remotesScreen.binding.seventhTab);
                (remotesScreen.shownRemotes = ((RemoteDatabase) DatabaseProvider.getInstance(remotesScreen).database).getRemoteModelDao().getRemotesByCategory(remotesScreen.binding.seventhTab.getText().toString())).observe(remotesScreen, new ActionRunnable(this, 16));
                return;
        }
    }
}
