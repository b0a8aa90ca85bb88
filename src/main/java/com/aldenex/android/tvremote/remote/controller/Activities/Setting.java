/*
 * Builds the settings screen and handles leaving it. Theme and language are applied from
 * PreferenceStore before the layout is inflated. The layout's child views are checked and wrapped
 * in SettingBinding. Each clickable row then gets a SettingClickListener that differs only by its
 * integer code. Back presses go through navigateBack, which returns to ScreenMirror when the
 * screen was opened from there, and otherwise restarts FeaturesActivity in a fresh task if the
 * theme or language preference no longer matches its "Current_" counterpart.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import app.device.DeviceSessionHelper;

import app.remote.screens.LanguageAdapter;

import app.remote.click.SettingClickListener;

import app.ads.NativeAdManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBindings;
import com.aldenex.android.tvremote.remote.controller.R;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;

import bindings.SettingBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

public class Setting extends BaseActivity {
    public SettingBinding binding;
    public PreferenceStore preferences;
    public DeviceSessionHelper systemBarHelper;
    /**
     * Set only in onCreate, from the "Screen" extra; navigateBack reads it to choose where to
     * return.
     */
    public boolean fromScreenMirror = false;


    @Override
    public final void onBackPressed() {
        // Both the system back button and navigateBack's other callers share one exit path, so the
        // theme and language check runs on every exit.
        navigateBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        preferences = new PreferenceStore(this, 2);
        systemBarHelper = new DeviceSessionHelper(this);
        String themeKey = "Theme";
        // setTheme has to run before the layout is inflated, or the views would be built with the
        // previous theme's attributes.
        if (!preferences.getBoolean(themeKey)) {
            setTheme(R.style.Theme_Dark_Setting);
        } else {
            setTheme(R.style.Theme_Light_Setting);
        }
        systemBarHelper.setSystemBarColors(this, "#444b5a", "#444b5a" );
        // Called before inflation so that the layout's strings are resolved after the language is
        // restored.
        LanguageAdapter.restoreLanguage(this);
        View view = getLayoutInflater().inflate(2131623987, null, false);
        // Calls whose result is discarded still check that the view is present, so a layout
        // missing any listed ID fails here in onCreate rather than later.
        requireView(view, 2131427402);
        ImageView avatar = (ImageView) requireView(view, 2131427439);
        requireView(view, 2131427452);
        requireView(view, 2131427677);
        requireView(view, 2131427767);
        requireView(view, 2131427772);
        requireView(view, 2131427778);
        requireView(view, 2131427779);
        requireView(view, 2131427780);
        requireView(view, 2131427783);
        requireView(view, 2131427786);
        requireView(view, 2131427795);
        requireView(view, 2131427878);
        requireView(view, 2131427959);
        bindings.BannerAndExitBinding mediaPanel = bindings.BannerAndExitBinding.bind(requireView(view, 2131427960));
        requireView(view, 2131428039);
        RelativeLayout titleRow = (RelativeLayout) requireView(view, 2131428046);
        requireView(view, 2131428047);
        LinearLayout detailsPanel = (LinearLayout) requireView(view, 2131428060);
        requireView(view, 2131428062);
        RelativeLayout rowOne = (RelativeLayout) requireView(view, 2131428074);
        RelativeLayout rowTwo = (RelativeLayout) requireView(view, 2131428075);
        RelativeLayout rowThree = (RelativeLayout) requireView(view, 2131428077);
        RelativeLayout rowFour = (RelativeLayout) requireView(view, 2131428080);
        RelativeLayout rowFive = (RelativeLayout) requireView(view, 2131428081);
        RelativeLayout rowSix = (RelativeLayout) requireView(view, 2131428082);
        RelativeLayout rowSeven = (RelativeLayout) requireView(view, 2131428083);
        RelativeLayout rowEight = (RelativeLayout) requireView(view, 2131428085);
        LinearLayout footerPanel = (LinearLayout) requireView(view, 2131428102);
        requireView(view, 2131428130);
        requireView(view, 2131428131);
        requireView(view, 2131428221);
        requireView(view, 2131428241);
        SwitchCompat toggleSwitch = (SwitchCompat) requireView(view, 2131428240);
        requireView(view, 2131428248);
        RelativeLayout root = (RelativeLayout) view;
        // The arguments follow SettingBinding's constructor order; swapping two rows of the same
        // type would compile but attach listeners to the wrong views.
        binding = new SettingBinding(root, avatar, mediaPanel, titleRow, detailsPanel, rowOne, rowTwo,
                rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, footerPanel, toggleSwitch);
        setContentView(root);
        Intent intent = getIntent();
        // The null check comes first because getStringExtra returns null when the extra is absent,
        // and calling equals on that would throw.
        if (intent.getStringExtra("Screen") != null && intent.getStringExtra("Screen").equals("Screen_Mirror")) {
            fromScreenMirror = true;
        }
        // Premium users get the banner container hidden; everyone else has a native ad loaded into
        // it.
        if (preferences.getBoolean("IsPremium"))
            ((RelativeLayout) binding.adBanner.b).setVisibility(View.GONE);
        else NativeAdManager.loadNativeAd(this, binding.adBanner);
        // Every listener receives this activity and a distinct code, 0 through 11, one per view.
        binding.avatar.setOnClickListener(new SettingClickListener(this, 3));
        binding.rowSix.setOnClickListener(new SettingClickListener(this, 4));
        binding.detailsPanel.setOnClickListener(new SettingClickListener( this ,5));
        binding.footerPanel.setOnClickListener(new SettingClickListener( this,6));
        binding.rowSeven.setOnClickListener(new SettingClickListener( this ,7));
        // The switch only shows the stored flag here; no change listener is attached to it in this
        // method.
        binding.toggleSwitch.setChecked(preferences.getBoolean("Theme"));
        binding.rowThree.setOnClickListener(new SettingClickListener(this, 8));
        binding.rowTwo.setOnClickListener(new SettingClickListener( this,9));
        binding.rowFive.setOnClickListener(new SettingClickListener(this, 10));
        binding.rowEight.setOnClickListener(new SettingClickListener(this, 11));
        binding.titleRow.setOnClickListener(new SettingClickListener(this,0));
        binding.rowOne.setOnClickListener(new SettingClickListener( this,1));
        binding.rowFour.setOnClickListener(new SettingClickListener( this,2));
    }

    // Finds a child view the layout must contain; throws when it is missing.
    private static View requireView(View root, int id) {
        // findChildViewById searches the inflated tree for a descendant with this ID and returns
        // null when none exists.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The resource name is placed in the message so the missing view can be found without
            // decoding the numeric ID.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

      public static final int NO_EXTRA = 0;

      public final void navigateBack() {
        if (fromScreenMirror) {
            Intent intent = new Intent(this, ScreenMirror.class);
            startActivity(intent);
        } else {
            // A theme or language chosen on this screen shows up as a mismatch with the "Current_"
            // value, which means other screens were built with the old setting.
            if (preferences.getBoolean("Theme") != preferences.getBoolean("Current_Theme")
                    || !preferences.getString("lang").equals(preferences.getString("Current_Language"))) {
                // CLEAR_TASK combined with NEW_TASK discards the existing back stack, so every
                // earlier screen is rebuilt with the new theme and language.
                Intent intent =
                        new Intent(this, FeaturesActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }
        // Runs on every branch, so this screen always closes, whether or not another activity was
        // started.
        finish();
    }
}
