/*
 * Shows the user's saved remotes. After choosing the day or night style and checking the layout's
 * child views, it observes a LiveData query of all remotes from RemoteDatabase's DAO. Each
 * delivered list goes through showRemotes, which switches between the RecyclerView and an empty
 * view. Seven tab TextViews each get a MyRemotesClickListener, and highlightSelected restyles them
 * so only the passed view carries the selected background. The observed query is kept in
 * shownRemotes, and back presses are handed to InterstitialAdManager rather than closing the
 * screen directly.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import app.ads.InterstitialAdManager;
import app.remote.click.MyRemotesClickListener;
import app.device.DeviceSessionHelper;
import app.remote.screens.LanguageAdapter;
import app.services.MultiTypeCallback;
import app.model.TvDevice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.LiveData;

import androidx.viewbinding.ViewBindings;
import listener.ScreenCallback;
import com.aldenex.android.tvremote.remote.controller.Database.RemoteDatabase;
import com.aldenex.android.tvremote.remote.controller.R;

import adapters.DeviceListAdapter;

import storage.DatabaseProvider;

import bindings.MyRemotesBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

import java.util.List;

public class MyRemotes extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public DeviceListAdapter adapter;
    public MyRemotesBinding binding;
    public PreferenceStore prefs;
    public DeviceSessionHelper themeManager;
    // The saved remotes of the chosen tab, the only list the screen observes.
    public LiveData<List<TvDevice>> shownRemotes;

    /**
     * All seven tabs are reset to the unselected background first, and then the passed view gets
     * the selected one. The order matters: if the reset came second, no tab would end up marked.
     * For example, passing thirdTab leaves six tabs unselected and thirdTab selected.
     */
    public static void highlightSelected(
            MyRemotes myRemotes,
            TextView textView) {
        myRemotes.binding.firstTab.setBackgroundResource(R.drawable.tab_unselected);
        myRemotes.binding.thirdTab.setBackgroundResource(R.drawable.tab_unselected);
        myRemotes.binding.secondTab.setBackgroundResource(R.drawable.tab_unselected);
        myRemotes.binding.sixthTab.setBackgroundResource(R.drawable.tab_unselected);
        myRemotes.binding.fifthTab.setBackgroundResource(R.drawable.tab_unselected);
        myRemotes.binding.fourthTab.setBackgroundResource(R.drawable.tab_unselected);
        myRemotes.binding.seventhTab.setBackgroundResource(R.drawable.tab_unselected);
        textView.setBackgroundResource(R.drawable.tab_selected);
        // Unselected text is black when "Theme" is false and white when it is true. In the night
        // style every tab's text ends up white, and the tabs differ only by background.
        int color = !myRemotes.prefs.getBoolean("Theme") ? Color.parseColor("#000000") : Color.parseColor("#ffffff");
        myRemotes.binding.firstTab.setTextColor(color);
        myRemotes.binding.thirdTab.setTextColor(color);
        myRemotes.binding.secondTab.setTextColor(color);
        myRemotes.binding.sixthTab.setTextColor(color);
        myRemotes.binding.fifthTab.setTextColor(color);
        myRemotes.binding.fourthTab.setTextColor(color);
        myRemotes.binding.seventhTab.setTextColor(color);
        // Set after the seven shared colour calls, so it overrides the colour just given to the
        // passed tab. For example, with "Theme" false, six tabs show black text and the passed tab
        // shows white.
        textView.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Shows the saved remotes a tab's query returned, or the empty view when there are none (the
     * LiveData observers of the screen and of its tabs end here).
     */
    public static void showRemotes(MyRemotes myRemotes, List items) {
        // items must not be null, or isEmpty throws a NullPointerException. An empty list only
        // swaps visibility and does not touch the adapter, so its previous items stay in it,
        // hidden. A list of three remotes goes to setItems and makes the list visible.
        if (!items.isEmpty()) {
            myRemotes.binding.emptyLayout.setVisibility(View.GONE);
            myRemotes.binding.recyclerView.setVisibility(View.VISIBLE);
            myRemotes.adapter.setItems(items);
            // The adapter is set on the list again on every non-empty delivery, after setItems has
            // given it the new list.
            myRemotes.binding.recyclerView.setAdapter(myRemotes.adapter);
        } else {
            myRemotes.binding.recyclerView.setVisibility(View.GONE);
            myRemotes.binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        // The whole back action is delegated to InterstitialAdManager with a MultiTypeCallback.
        // super.onBackPressed is not called, so this method does not finish the activity by
        // itself.
        InterstitialAdManager.showAdIfNeeded(this, false, new MultiTypeCallback(this, 17));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        themeManager = new DeviceSessionHelper(this);
        // The style is chosen before inflation, for the same reason as in MoreActivity. Only the
        // style and the second system-bar colour depend on "Theme".
        if (!prefs.getBoolean("Theme")) {
            setTheme(R.style.Base_Theme_UniversalTVRemote);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.Base_Theme_UniversalTVRemoteNight);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
        LanguageAdapter.restoreLanguage(this);
        View root = getLayoutInflater().inflate(2131623974, null, false);
        // Each required child view is looked up in turn; the first missing one is reported below.
        int missingId = 2131427439;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, 2131427439);
        if (backButton != null) {
            missingId = 2131427458;
            RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427458);
            if (actionLayout != null) {
                missingId = 2131427761;
                // This check, and the similar ones below that keep no variable, only test that the
                // view exists. The view is not stored in the binding, but a missing one still
                // aborts onCreate through the throw.
                if ((ImageView) ViewBindings.findChildViewById(root, 2131427761) != null) {
                    missingId = 2131427984;
                    if ((TextView) ViewBindings.findChildViewById(root, 2131427984) != null) {
                        missingId = 2131427981;
                        RelativeLayout listContainer = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427981);
                        if (listContainer != null) {
                            missingId = 2131428052;
                            RecyclerView remotesList = (RecyclerView) ViewBindings.findChildViewById(root, 2131428052);
                            if (remotesList != null) {
                                missingId = 2131428053;
                                if ((LinearLayout) ViewBindings.findChildViewById(root, 2131428053) != null) {
                                    missingId = 2131428248;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131428248) != null) {
                                        missingId = 2131428267;
                                        if ((TextView) ViewBindings.findChildViewById(root, 2131428267) != null) {
                                            missingId = 2131428268;
                                            TextView firstTab = (TextView) ViewBindings.findChildViewById(root, 2131428268);
                                            if (firstTab != null) {
                                                missingId = 2131428269;
                                                TextView secondTab = (TextView) ViewBindings.findChildViewById(root, 2131428269);
                                                if (secondTab != null) {
                                                    missingId = 2131428272;
                                                    TextView thirdTab = (TextView) ViewBindings.findChildViewById(root, 2131428272);
                                                    if (thirdTab != null) {
                                                        missingId = 2131428275;
                                                        TextView fourthTab = (TextView) ViewBindings.findChildViewById(root, 2131428275);
                                                        if (fourthTab != null) {
                                                            missingId = 2131428283;
                                                            TextView fifthTab = (TextView) ViewBindings.findChildViewById(root, 2131428283);
                                                            if (fifthTab != null) {
                                                                missingId = 2131428284;
                                                                TextView sixthTab = (TextView) ViewBindings.findChildViewById(root, 2131428284);
                                                                if (sixthTab != null) {
                                                                    missingId = 2131428290;
                                                                    TextView seventhTab = (TextView) ViewBindings.findChildViewById(root, 2131428290);
                                                                    if (seventhTab != null) {
                                                                        // The root must be a RelativeLayout, or this cast
                                                                        // fails with a ClassCastException.
                                                                        RelativeLayout rootLayout = (RelativeLayout) root;
                                                                        binding = new MyRemotesBinding(rootLayout, backButton,
                                                                                actionLayout, listContainer, remotesList,
                                                                                firstTab, secondTab, thirdTab, fourthTab,
                                                                                fifthTab, sixthTab, seventhTab);
                                                                        setContentView(rootLayout);
                                                                        binding.actionLayout.setOnClickListener(new MyRemotesClickListener(this, 1));
                                                                        // The adapter is created before the query is
                                                                        // observed, so showRemotes, which calls
                                                                        // adapter.setItems, never runs while the adapter is
                                                                        // still null.
                                                                        this.adapter = new DeviceListAdapter(this, this, 5);
                                                                        // A RecyclerView lays out nothing without a layout
                                                                        // manager, so one is set before any delivery
                                                                        // attaches the adapter. The next line registers a
                                                                        // ScreenCallback with this activity as lifecycle
                                                                        // owner: LiveData delivers only while the screen is
                                                                        // started and removes the observer when it is
                                                                        // destroyed.
                                                                        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                                        (shownRemotes = ((RemoteDatabase) DatabaseProvider.getInstance(this).database).getRemoteModelDao().getAllRemotes()).observe(this, new ScreenCallback(this, 20));
                                                                        // The listener ints do not follow the tab names.
                                                                        // thirdTab gets 3 and secondTab gets 4, sixthTab
                                                                        // gets 6 and fifthTab gets 7. Look up a tab's action
                                                                        // by its int, not by its position in the name order.
                                                                        binding.firstTab.setOnClickListener(new MyRemotesClickListener(this, 2));
                                                                        binding.thirdTab.setOnClickListener(new MyRemotesClickListener(this, 3));
                                                                        binding.secondTab.setOnClickListener(new MyRemotesClickListener(this, 4));
                                                                        binding.fourthTab.setOnClickListener(new MyRemotesClickListener(this, 5));
                                                                        binding.sixthTab.setOnClickListener(new MyRemotesClickListener(this, 6));
                                                                        binding.fifthTab.setOnClickListener(new MyRemotesClickListener(this, 7));
                                                                        binding.seventhTab.setOnClickListener(new MyRemotesClickListener(this, 8));
                                                                        // The back button gets int 0 and actionLayout gets
                                                                        // int 1, so across this screen the ints 0 to 8 are
                                                                        // each used once.
                                                                        binding.backButton.setOnClickListener(new MyRemotesClickListener(this, 0));
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName converts the ID recorded just
        // before that lookup into a readable name for the exception message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }
}
