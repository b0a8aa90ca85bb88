/*
 * Shows a theme preview image whose address comes from the launching intent's "url" extra, with
 * two click targets handled by ThemeClickListener. onCreate first picks a style and system bar
 * colors from the stored "Theme" boolean. It then inflates the layout, binds four views by ID and
 * fails fast if any is absent, and only after that loads the image with Glide and attaches the
 * listeners with codes 0 and 1. Back presses go through the interstitial ad helper instead of the
 * default back handling.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Themes;

import app.device.DeviceSessionHelper;

import app.remote.click.TaskDispatcher;

import app.ads.InterstitialAdManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;

import binding.ThemeViewerBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

import listener.ThemeClickListener;

public class ThemeViewer extends BaseActivity {
    public ThemeViewerBinding binding;
    /**
     * Stays null unless the intent carries a "url" extra, and in that case Glide is given null.
     */
    public String url;
    public Intent intent;
    public PreferenceStore themePrefs;
    public DeviceSessionHelper systemBarHelper;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not close here; what happens
        // next is left to the ad helper and the TaskDispatcher built on this activity.
        InterstitialAdManager.showAdIfNeeded(this, false, new TaskDispatcher(this, 5));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themePrefs = new PreferenceStore(this, 2);
        systemBarHelper = new DeviceSessionHelper(this);
        // The theme must be set before the layout is inflated so that the views pick it up. A
        // stored "Theme" of true selects the second style, and only the last bar color differs
        // between the two branches.
        if (!themePrefs.getBoolean("Theme")) {
            setTheme(2132017480);
            systemBarHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(2132017447);
            systemBarHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
        // Inflated without a parent so the root can become the content view below; the lookups
        // that follow search inside this tree.
        View root = getLayoutInflater().inflate(2131623993, null, false);
        // look up each required view; the first missing one is reported below
        int missingId = 2131427429;
        Button button = (Button) ViewBindings.findChildViewById(root, 2131427429);
        if (button != null) {
            missingId = 2131427439;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, 2131427439);
            if (backButton != null) {
                missingId = 2131427748;
                ImageView previewImage = (ImageView) ViewBindings.findChildViewById(root, 2131427748);
                if (previewImage != null) {
                    missingId = 2131428248;
                    RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428248);
                    if (toolbar != null) {
                        // Built only after all four lookups succeed, so every view the binding
                        // receives is non-null.
                        binding = new ThemeViewerBinding((RelativeLayout) root, button, backButton, previewImage, toolbar, 9);
                        setContentView(binding.getRoot());
                        intent = getIntent();
                        if (intent.getStringExtra("url") != null) {
                            url = intent.getStringExtra("url");
                        }
                        // Glide.with(this) ties the request to this activity's lifecycle, so the
                        // load stops when the activity is destroyed.
                        Glide.with(this).load(url).into((ImageView) binding.previewImage);
                        ((ImageView) binding.clickableImage).setOnClickListener(new ThemeClickListener(this, 0));
                        ((Button) binding.button).setOnClickListener(new ThemeClickListener(this, 1));
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // The exception ends onCreate before setContentView, so the activity never shows a
        // half-bound layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
