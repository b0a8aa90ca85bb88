/*
 * Builds the "more" menu screen. It picks the day or night style from stored preferences, inflates
 * its layout, checks that every required child view exists and wraps them in a
 * BannerAndExitBinding. It then either hides a view inside the ad binding for premium users or
 * loads a native ad. A RecyclerView shows four fixed menu entries through ItemListAdapter, and
 * three views get MoreActivityClickListener instances. Pressing back does not finish the screen;
 * it brings FeaturesActivity forward with a slide transition.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import app.ads.NativeAdManager;
import app.remote.click.MoreActivityClickListener;
import app.device.DeviceSessionHelper;
import app.remote.screens.LanguageAdapter;
import app.selection.ItemListAdapter;
import app.selection.SelectableItem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;
import listener.ScreenCallback;
import com.aldenex.android.tvremote.remote.controller.R;

import base.BaseActivity;

import prefs.PreferenceStore;

import java.util.ArrayList;

public class MoreActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public BannerAndExitBinding binding;
    public ItemListAdapter adapter;
    /**
     * Filled by onCreate and then assigned as the adapter's items, so this field and the adapter
     * refer to the same list object.
     */
    public final ArrayList items = new ArrayList<>();
    public PreferenceStore prefs;
    public DeviceSessionHelper themeManager;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the default finish never happens. This activity
        // stays open beneath the activity brought forward.
        openFeaturesActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        themeManager = new DeviceSessionHelper(this);
        // setTheme runs before any view is inflated, because a style applied after inflation does
        // not restyle views that already exist. The two branches differ only in the style and in
        // the second colour passed to setSystemBarColors.
        if (!prefs.getBoolean("Theme")) {
            setTheme(R.style.Base_Theme_UniversalTVRemote);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.Base_Theme_UniversalTVRemoteNight);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
        LanguageAdapter.restoreLanguage(this);
        // Inflated with no parent and not attached. It reaches the window only through
        // setContentView, after every lookup below has succeeded.
        View root = getLayoutInflater().inflate(2131623973, null, false);
        // Each required child view is looked up in turn; the first missing one is reported below.
        int missingId = 2131427402;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427402);
        if (headerLayout != null) {
            missingId = 2131427491;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131427491);
            if (titleText != null) {
                missingId = 2131427764;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, 2131427764);
                if (iconView != null) {
                    missingId = 2131427815;
                    LinearLayout optionLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427815);
                    if (optionLayout != null) {
                        missingId = 2131427885;
                        Button actionButton = (Button) ViewBindings.findChildViewById(root, 2131427885);
                        if (actionButton != null) {
                            missingId = 2131427960;
                            View adContainer = ViewBindings.findChildViewById(root, 2131427960);
                            if (adContainer != null) {
                                BannerAndExitBinding adBinding = BannerAndExitBinding.bind(adContainer);
                                missingId = 2131428052;
                                RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(root, 2131428052);
                                if (itemsList != null) {
                                    missingId = 2131428279;
                                    TextView labelText = (TextView) ViewBindings.findChildViewById(root, 2131428279);
                                    if (labelText != null) {
                                        missingId = 2131428298;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131428298);
                                        if (subtitleText != null) {
                                            // The inflated root must be a RelativeLayout. Any
                                            // other root type fails this cast with a
                                            // ClassCastException before setContentView runs.
                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                            binding = new BannerAndExitBinding(rootLayout, headerLayout, titleText, iconView,
                                                    optionLayout, actionButton, adBinding, itemsList, labelText,
                                                    subtitleText);
                                            setContentView(rootLayout);
                                            // A true "IsPremium" value hides a view held by the ad
                                            // binding instead of loading an ad. Otherwise
                                            // NativeAdManager.loadNativeAd receives the activity
                                            // and that binding. This check runs after
                                            // setContentView, so the layout is already on screen
                                            // in both cases.
                                            if (prefs.getBoolean("IsPremium")) {
                                                ((RelativeLayout) ((BannerAndExitBinding) binding.g).b).setVisibility(View.GONE);
                                            } else {
                                                NativeAdManager.loadNativeAd(this, (BannerAndExitBinding) binding.g);
                                            }
                                            this.themeManager = new DeviceSessionHelper(this);
                                            // Entries appear in the order they are added:
                                            // "Remotes" first and "Themes" last.
                                            items.add(new SelectableItem("Remotes"));
                                            items.add(new SelectableItem("Screen Mirror"));
                                            items.add(new SelectableItem("Set-Top Box"));
                                            items.add(new SelectableItem("Themes"));
                                            this.adapter = new ItemListAdapter(this, this, new ScreenCallback(this, 19));
                                            // The items are assigned before refresh, so the
                                            // refresh sees all four entries. The adapter is then
                                            // passed to setAdapter, and three views get listeners
                                            // built with the ints 0, 1 and 2.
                                            this.adapter.items = items;
                                            this.adapter.refresh();
                                            ((RecyclerView) binding.h).setAdapter(adapter);
                                            ((Button) binding.f).setOnClickListener(new MoreActivityClickListener(this, 0));
                                            ((ImageView) binding.d).setOnClickListener(new MoreActivityClickListener(this, 1));
                                            ((LinearLayout) binding.e).setOnClickListener(new MoreActivityClickListener(this, 2));
                                            // This return is the only way out of the success path,
                                            // so the throw below runs only when some lookup
                                            // returned null.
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
        // missingId still holds the ID set just before the failed lookup, and getResourceName
        // turns it into the resource's name for the message. For example, if the RecyclerView
        // lookup returns null, the name for 2131428052 is reported.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Called by onBackPressed. FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing FeaturesActivity
     * in the task to the front instead of creating a new one. overridePendingTransition right
     * after startActivity replaces the default animation with the two slide animations.
     */
    public final void openFeaturesActivity() {
        startActivity(new Intent(this, FeaturesActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
