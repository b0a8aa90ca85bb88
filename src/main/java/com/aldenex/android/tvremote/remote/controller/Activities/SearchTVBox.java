/*
 * Shows a searchable list screen. onCreate first picks a light or dark style from a stored flag
 * and restores the saved language. It then inflates the layout and resolves each required child
 * view in a nested find-or-throw chain. Once every view is found, it fills a SelectionAdapter with
 * a fixed list of NamedItem names and shows them in a RecyclerView. Typing in the search field
 * goes to a SearchTextWatcher, and clicks on four views go to SearchTVBoxClickListener instances;
 * each handler receives this activity and a small integer tag. Back only closes the screen with a
 * slide animation.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import com.aldenex.android.tvremote.remote.controller.R;

import app.device.DeviceSessionHelper;

import databinding.IrAndTvBoxSearchBinding;

import app.remote.screens.LanguageAdapter;

import app.remote.click.SearchTextWatcher;
import app.remote.click.SearchTVBoxClickListener;

import app.selection.NamedItem;
import app.selection.SelectionAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import base.BaseActivity;

import java.util.ArrayList;

/**
 * All of its state sits in three public fields that are set during onCreate. Code that holds this
 * activity, such as the listeners that receive this, can read those fields directly.
 */
public class SearchTVBox extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * An instance built from this activity at the very start of onCreate. Within this class it is
     * only assigned. The bar colours and the network check below are static calls on the same
     * class.
     */
    public DeviceSessionHelper themeHelper;

    /**
     * Null until onCreate has resolved every child view. It is then built, given the full name
     * list and attached to the RecyclerView, in that order.
     */
    public SelectionAdapter adapter;

    /**
     * Assigned only after all thirteen child lookups succeed. If any lookup fails, onCreate throws
     * before this line and the field stays null. Code that reads the binding therefore depends on
     * onCreate having returned normally.
     */
    public IrAndTvBoxSearchBinding binding;

    /**
     * Back does not call the superclass handler, so any default or BaseActivity back behaviour is
     * skipped. The screen simply ends, and the activity below it in the task, if there is one,
     * shows again.
     */
    @Override
    public final void onBackPressed() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // No result is set before finishing, so a caller that started this screen for a result
        // receives none from this path.
        finish();
    }

    /**
     * The order of steps is fixed. The style is chosen before any view is inflated, so the
     * inflated layout takes that style's attributes. The adapter and listeners are attached only
     * after setContentView, when every view in the binding is known to exist.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass runs first. setTheme below still comes before inflation, and that is what
        // lets the chosen style apply to this layout.
        super.onCreate(savedInstanceState);

        themeHelper = new DeviceSessionHelper(this);

        // Opens the private preference file "Prefer". If the "Theme" key was never written there,
        // getBoolean returns the default false, so a fresh install gets the light style.
        SharedPreferences prefs = getSharedPreferences("Prefer", MODE_PRIVATE);
        Boolean isDark = prefs.getBoolean("Theme", false);

        // Both branches pass the same first colour to setSystemBarColors and differ only in the
        // second: light mode repeats "#444b5a", and dark mode uses "#293242".
        if (!isDark) {
            setTheme(R.style.AppTheme_Light);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#444b5a");
        } else {
            // The dark style is applied only when the stored flag is true. Its call is otherwise
            // the same as the light branch.
            setTheme(R.style.AppTheme_Dark);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }

        // Runs after the style is set but before the layout is inflated, so the views are created
        // only after the language has been restored.
        LanguageAdapter.restoreLanguage(this);

        // Inflated with no parent and not attached. The root's layout parameters are not resolved
        // against a container here, and the view is shown only later through setContentView.
        View root = getLayoutInflater().inflate(2131623985, null, false);
        // Look up every child view; the id of the first one not found is reported below
        int missingId = 2131427406;
        // findChildViewById searches the root's descendants for the id and returns null when none
        // matches. The cast assumes the layout declares the view with this type; a mismatch raises
        // ClassCastException rather than the message at the end of the method.
        LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427406);
        // Each check nests inside the previous one, and only the innermost branch reaches return.
        // A single null at any depth therefore falls straight through to the throw at the end of
        // the method.
        if (containerLayout != null) {
            // missingId is updated just before each lookup, so at the throw it holds the id of the
            // view that was absent. For example, if the back icon lookup returns null, missingId
            // was set to that icon's id one line earlier, and the message names that resource.
            missingId = 2131427439;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(root, 2131427439);
            if (backIcon != null) {
                missingId = 2131427482;
                Button actionButton = (Button) ViewBindings.findChildViewById(root, 2131427482);
                if (actionButton != null) {
                    missingId = 2131427770;
                    ImageView optionIcon = (ImageView) ViewBindings.findChildViewById(root, 2131427770);
                    if (optionIcon != null) {
                        missingId = 2131427808;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427808);
                        if (contentLayout != null) {
                            missingId = 2131427984;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131427984);
                            if (titleText != null) {
                                missingId = 2131427981;
                                RelativeLayout noResultView = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427981);
                                if (noResultView != null) {
                                    missingId = 2131428052;
                                    // Will hold the name list. It gets a LinearLayoutManager and
                                    // the adapter once all items are loaded.
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131428052);
                                    if (recyclerView != null) {
                                        missingId = 2131428053;
                                        LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131428053);
                                        if (listLayout != null) {
                                            missingId = 2131428056;
                                            RelativeLayout listContainer = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428056);
                                            if (listContainer != null) {
                                                missingId = 2131428111;
                                                ImageView inputIcon = (ImageView) ViewBindings.findChildViewById(root, 2131428111);
                                                if (inputIcon != null) {
                                                    missingId = 2131428119;
                                                    RelativeLayout searchBar = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428119);
                                                    if (searchBar != null) {
                                                        missingId = 2131428112;
                                                        // The last lookup. The text watcher is attached to
                                                        // this field further down.
                                                        EditText searchInput = (EditText) ViewBindings.findChildViewById(root, 2131428112);
                                                        if (searchInput != null) {
                                                            // The root itself must be a RelativeLayout. This
                                                            // cast fails for any other root type, and the
                                                            // binding stores the cast view as its root.
                                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                                            // The constructor receives the root and then the
                                                            // thirteen children in the order they were looked
                                                            // up. The listener wiring below reads them back
                                                            // through the binding's fields, so this argument
                                                            // order must match the constructor's parameter
                                                            // order.
                                                            binding = new IrAndTvBoxSearchBinding(rootLayout, containerLayout,
                                                                    backIcon, actionButton, optionIcon, contentLayout,
                                                                    titleText, noResultView, recyclerView, listLayout,
                                                                    listContainer, inputIcon, searchBar, searchInput, 2);
                                                            // Content is set only after the binding exists. A
                                                            // layout missing a view is therefore never shown,
                                                            // because the throw happens before this line.
                                                            setContentView(rootLayout);

                                                            DeviceSessionHelper.isNetworkConnected(this);

                                                            ((ImageView) binding.inputIcon).setOnClickListener(new SearchTVBoxClickListener(this, 0));

                                                            // Built with this activity in two argument positions
                                                            // plus the value 1. It starts empty; its items come
                                                            // later through setItems.
                                                            adapter = new SelectionAdapter(this, this, 1);

                                                            // Filled in a fixed, mostly alphabetical order, and
                                                            // handed to the adapter in that same order.
                                                            ArrayList<NamedItem> selectableItems = new ArrayList<>();

                                                            // Each NamedItem wraps one display string. Nothing
                                                            // here filters repeats, so adding a name twice would
                                                            // pass it to the adapter twice.
                                                            selectableItems.add(new NamedItem("Act Digital"));
                                                            selectableItems.add(new NamedItem("Airtel"));
                                                            selectableItems.add(new NamedItem("Arasu Cable"));
                                                            selectableItems.add(new NamedItem("Arris"));
                                                            selectableItems.add(new NamedItem("Asianet"));
                                                            selectableItems.add(new NamedItem("Atlanta"));
                                                            selectableItems.add(new NamedItem("Attuverse"));
                                                            selectableItems.add(new NamedItem("BT Vision"));
                                                            selectableItems.add(new NamedItem("Bhima Riddhi"));
                                                            selectableItems.add(new NamedItem("Bhoomika Digital"));
                                                            selectableItems.add(new NamedItem("Bouygues Telecom"));
                                                            selectableItems.add(new NamedItem("Bright Way"));
                                                            selectableItems.add(new NamedItem("Cablesat"));
                                                            selectableItems.add(new NamedItem("Canal Digital"));
                                                            selectableItems.add(new NamedItem("Cat Vision"));
                                                            selectableItems.add(new NamedItem("Challenger"));
                                                            selectableItems.add(new NamedItem("Cisco"));
                                                            selectableItems.add(new NamedItem("CiscoExplorer"));
                                                            selectableItems.add(new NamedItem("Claro"));
                                                            selectableItems.add(new NamedItem("Class9000 HD"));
                                                            selectableItems.add(new NamedItem("Comcast"));
                                                            selectableItems.add(new NamedItem("Cox"));
                                                            selectableItems.add(new NamedItem("D Smart"));
                                                            selectableItems.add(new NamedItem("DD Free Dish"));
                                                            selectableItems.add(new NamedItem("DTH Solid"));
                                                            selectableItems.add(new NamedItem("Das Digital"));
                                                            selectableItems.add(new NamedItem("Den"));
                                                            selectableItems.add(new NamedItem("Dhru Lucky Digital"));
                                                            selectableItems.add(new NamedItem("Digi Box"));
                                                            selectableItems.add(new NamedItem("Digi Digital"));
                                                            selectableItems.add(new NamedItem("Digi Global"));
                                                            selectableItems.add(new NamedItem("Digitronic"));
                                                            selectableItems.add(new NamedItem("Direct TV"));
                                                            selectableItems.add(new NamedItem("Dish"));
                                                            selectableItems.add(new NamedItem("Dish TV"));
                                                            selectableItems.add(new NamedItem("Ds TV"));
                                                            selectableItems.add(new NamedItem("E Digital"));
                                                            selectableItems.add(new NamedItem("Eir Vision"));
                                                            selectableItems.add(new NamedItem("Etb"));
                                                            selectableItems.add(new NamedItem("Fastway"));
                                                            selectableItems.add(new NamedItem("Fetch TV"));
                                                            selectableItems.add(new NamedItem("Focus"));
                                                            selectableItems.add(new NamedItem("Foxstel"));
                                                            selectableItems.add(new NamedItem("GTPL"));
                                                            selectableItems.add(new NamedItem("Goenkar Digital"));
                                                            selectableItems.add(new NamedItem("Gold Master"));
                                                            selectableItems.add(new NamedItem("HDS Digital"));
                                                            selectableItems.add(new NamedItem("Hathway"));
                                                            selectableItems.add(new NamedItem("Hathway HD"));
                                                            selectableItems.add(new NamedItem("Home Digital"));
                                                            selectableItems.add(new NamedItem("Honduras"));
                                                            selectableItems.add(new NamedItem("Horizon"));
                                                            selectableItems.add(new NamedItem("ICC Network"));
                                                            selectableItems.add(new NamedItem("IN Digital"));
                                                            selectableItems.add(new NamedItem("Jay Netset"));
                                                            selectableItems.add(new NamedItem("Jpr Space Digital"));
                                                            selectableItems.add(new NamedItem("KT Olleh"));
                                                            selectableItems.add(new NamedItem("KT Sky Life"));
                                                            selectableItems.add(new NamedItem("Kabel Deutschland"));
                                                            selectableItems.add(new NamedItem("Kaizen"));
                                                            selectableItems.add(new NamedItem("Kerala Vision"));
                                                            selectableItems.add(new NamedItem("LG U Plus"));
                                                            selectableItems.add(new NamedItem("Logic Eastern"));
                                                            selectableItems.add(new NamedItem("Medion"));
                                                            selectableItems.add(new NamedItem("Mona Digital"));
                                                            selectableItems.add(new NamedItem("Motorola"));
                                                            selectableItems.add(new NamedItem("Moviestar"));
                                                            selectableItems.add(new NamedItem("NC Plus"));
                                                            selectableItems.add(new NamedItem("Net Digital"));
                                                            selectableItems.add(new NamedItem("Net Vision"));
                                                            selectableItems.add(new NamedItem("Netgear"));
                                                            selectableItems.add(new NamedItem("Next"));
                                                            selectableItems.add(new NamedItem("Nfusion"));
                                                            selectableItems.add(new NamedItem("Nxt Digital"));
                                                            selectableItems.add(new NamedItem("Oachira Cable Vision"));
                                                            selectableItems.add(new NamedItem("Orange"));
                                                            selectableItems.add(new NamedItem("Ortel"));
                                                            selectableItems.add(new NamedItem("Pace"));
                                                            selectableItems.add(new NamedItem("Panasonic"));
                                                            selectableItems.add(new NamedItem("Peerless"));
                                                            selectableItems.add(new NamedItem("Pcss Digital"));
                                                            selectableItems.add(new NamedItem("Premium Plus"));
                                                            selectableItems.add(new NamedItem("Radiant Digitek"));
                                                            selectableItems.add(new NamedItem("Rca"));
                                                            selectableItems.add(new NamedItem("Reliance"));
                                                            selectableItems.add(new NamedItem("Relience Digital"));
                                                            selectableItems.add(new NamedItem("SR Digital"));
                                                            selectableItems.add(new NamedItem("Samsung Box"));
                                                            selectableItems.add(new NamedItem("Saorview"));
                                                            selectableItems.add(new NamedItem("Scv"));
                                                            selectableItems.add(new NamedItem("Sea TV"));
                                                            selectableItems.add(new NamedItem("Sekhawati Digital"));
                                                            selectableItems.add(new NamedItem("Seven Star Digital"));
                                                            selectableItems.add(new NamedItem("Siti Cable"));
                                                            selectableItems.add(new NamedItem("Siti Digital"));
                                                            selectableItems.add(new NamedItem("Sky Mexico"));
                                                            selectableItems.add(new NamedItem("Sky Plus"));
                                                            selectableItems.add(new NamedItem("Sky Rev"));
                                                            selectableItems.add(new NamedItem("Spectrum"));
                                                            selectableItems.add(new NamedItem("Starhub"));
                                                            selectableItems.add(new NamedItem("Starsat"));
                                                            selectableItems.add(new NamedItem("SunTV Direct"));
                                                            selectableItems.add(new NamedItem("Talk Talk"));
                                                            selectableItems.add(new NamedItem("Tata Sky"));
                                                            selectableItems.add(new NamedItem("Tccl"));
                                                            selectableItems.add(new NamedItem("Techni"));
                                                            selectableItems.add(new NamedItem("TelStar"));
                                                            selectableItems.add(new NamedItem("Telekom"));
                                                            selectableItems.add(new NamedItem("Telesystem"));
                                                            selectableItems.add(new NamedItem("Telstra"));
                                                            selectableItems.add(new NamedItem("Tigo"));
                                                            selectableItems.add(new NamedItem("Tigo Une"));
                                                            selectableItems.add(new NamedItem("Time Warner"));
                                                            selectableItems.add(new NamedItem("Toshiba"));
                                                            selectableItems.add(new NamedItem("Turksat"));
                                                            selectableItems.add(new NamedItem("UCN Digital"));
                                                            selectableItems.add(new NamedItem("Unity Media"));
                                                            selectableItems.add(new NamedItem("V4 Media"));
                                                            selectableItems.add(new NamedItem("Vectra"));
                                                            selectableItems.add(new NamedItem("Venkata Sai Digital"));
                                                            selectableItems.add(new NamedItem("Verizon Fios"));
                                                            selectableItems.add(new NamedItem("Viasat Nigeria"));
                                                            selectableItems.add(new NamedItem("Viasat Ukraine"));
                                                            selectableItems.add(new NamedItem("Videocon"));
                                                            selectableItems.add(new NamedItem("Virgin"));
                                                            // Final entry. Any new name must be added above the
                                                            // setItems call below, or it is never passed to the
                                                            // adapter.
                                                            selectableItems.add(new NamedItem("Volia"));

                                                            // The list holds 126 entries at this point. The
                                                            // layout manager, the adapter and all listeners
                                                            // below are set only after the items are in. Each of
                                                            // the four click listeners gets a distinct second
                                                            // argument, 0 to 3, and that number must stay paired
                                                            // with its view.
                                                            adapter.setItems(selectableItems);

                                                            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                                                            ((RecyclerView) binding.recyclerView).setAdapter(adapter);

                                                            ((Button) binding.actionButton).setOnClickListener(new SearchTVBoxClickListener(this, 1));

                                                            ((EditText) binding.searchInput).addTextChangedListener(new SearchTextWatcher(this, 2));

                                                            ((ImageView) binding.optionIcon).setOnClickListener(new SearchTVBoxClickListener(this, 2));

                                                            ((ImageView) binding.headerIcon).setOnClickListener(new SearchTVBoxClickListener(this, 3));
                                                            // The normal exit. It skips the throw, which is
                                                            // reached only when some lookup returned null.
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
        // getResourceName turns missingId into its full resource name, so the error names the
        // absent view instead of a bare number. If the id itself is unknown to the resources,
        // getResourceName throws Resources.NotFoundException.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        // Fails during creation when the layout lacks a required view, rather than leaving a null
        // field to fail later.
        throw new NullPointerException(message);
    }
}
