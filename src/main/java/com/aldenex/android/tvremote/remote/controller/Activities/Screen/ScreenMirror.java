/*
 * Shows the screen-mirroring menu: six option views and a back button, each wired to
 * MirrorClickListener, plus a native ad banner that premium users do not see. Two activity-result
 * launchers are registered while the object is built, each reporting to ResultCallback with its
 * own index. onCreate applies the stored theme and language, requires seventeen views to exist,
 * keeps the clickable ones and the ad container in a ScreenMirrorBinding, and attaches the
 * listeners. Back and confirmExit both show an interstitial before running the ActionRunnable with
 * index 22.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Screen;

import app.device.DeviceSessionHelper;

import app.remote.screens.LanguageAdapter;

import mirror.MirrorClickListener;
import mirror.ResultCallback;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;
import com.aldenex.android.tvremote.remote.controller.R;

import androidx.activity.result.ActivityResultLauncher;

import bindings.ScreenMirrorBinding;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import base.BaseActivity;

import prefs.PreferenceStore;

import actions.ActionRunnable;

public class ScreenMirror extends BaseActivity {
    /**
     * Given its value of 0 in the static initializer below instead of at the declaration; it is
     * public and static, so other code can read it without an instance.
     */
    public static final int DEFAULT_MODE;
    public ScreenMirrorBinding binding;
    public DeviceSessionHelper themeHelper;
    public PreferenceStore prefs;
    /**
     * registerForActivityResult must be called before the activity is started, so both launchers
     * are field initializers, which run during construction and therefore before onCreate.
     */
    public final ActivityResultLauncher startMirrorLauncher = registerForActivityResult(
            new StartActivityForResult(), new ResultCallback(this, 0));
    /**
     * A second launcher with the same contract; only the index passed to ResultCallback, 1 instead
     * of 0, tells its results apart from the first.
     */
    public final ActivityResultLauncher stopMirrorLauncher = registerForActivityResult(
            new StartActivityForResult(), new ResultCallback(this, 1));

    static {
        DEFAULT_MODE = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        themeHelper = new DeviceSessionHelper(this);
        boolean isNight = prefs.getBoolean("Theme");
        // The theme is set before inflation so the inflated views use the chosen style.
        if (!isNight) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppThemeDark);
        }
        // Here both bar colours are the same whatever the theme, so this call sits after the
        // branch instead of inside it.
        themeHelper.setSystemBarColors(this, "#444b5a", "#444b5a");

        // Called before the layout is inflated, so the views are created after whatever it
        // applies.
        LanguageAdapter.restoreLanguage(this);

        // Look up the required views; a missing one aborts with its resource name
        View view = getLayoutInflater().inflate(2131623981, null, false);
        // missingId is updated before each of the seventeen lookups. If any lookup returns null,
        // the throw at the end names that view's resource.
        int missingId = 2131427402;
        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131427402) != null) {
            missingId = 2131427439;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, 2131427439);
            if (backButton != null) {
                missingId = 2131427452;
                // This view and several below, including the plain TextView and ImageView checks,
                // are only tested for presence and are not stored in the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131427452) != null) {
                    missingId = 2131427714;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131427714) != null) {
                        missingId = 2131427774;
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131427774) != null) {
                            missingId = 2131427782;
                            if ((ImageView) ViewBindings.findChildViewById(view, 2131427782) != null) {
                                missingId = 2131427814;
                                // The option views from here to settingsOption are kept, because
                                // each one receives a click listener after the binding is built.
                                LinearLayout mirrorOption = (LinearLayout) ViewBindings.findChildViewById(view, 2131427814);
                                if (mirrorOption != null) {
                                    missingId = 2131427823;
                                    LinearLayout stopOption = (LinearLayout) ViewBindings.findChildViewById(view, 2131427823);
                                    if (stopOption != null) {
                                        missingId = 2131427825;
                                        LinearLayout audioOption = (LinearLayout) ViewBindings.findChildViewById(view, 2131427825);
                                        if (audioOption != null) {
                                            missingId = 2131427960;
                                            View adView = ViewBindings.findChildViewById(view, 2131427960);
                                            if (adView != null) {
                                                // The ad container is bound as its own nested
                                                // binding, which the premium check below either
                                                // hides or passes to the native ad loader.
                                                BannerAndExitBinding adBanner = BannerAndExitBinding.bind(adView);
                                                missingId = 2131428060;
                                                LinearLayout photoOption = (LinearLayout) ViewBindings.findChildViewById(view, 2131428060);
                                                if (photoOption != null) {
                                                    missingId = 2131428076;
                                                    RelativeLayout videoOption = (RelativeLayout) ViewBindings.findChildViewById(view, 2131428076);
                                                    if (videoOption != null) {
                                                        missingId = 2131428130;
                                                        LinearLayout settingsOption = (LinearLayout) ViewBindings.findChildViewById(view, 2131428130);
                                                        if (settingsOption != null) {
                                                            missingId = 2131428248;
                                                            if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131428248) != null) {
                                                                missingId = 2131428286;
                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131428286) != null) {
                                                                    missingId = 2131428287;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131428287) != null) {
                                                                        missingId = 2131428294;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131428294) != null) {
                                                                            // Reached only when every lookup above found its
                                                                            // view; the root is the inflated view itself.
                                                                            RelativeLayout root = (RelativeLayout) view;
                                                                            binding = new ScreenMirrorBinding(root, backButton, mirrorOption,
                                                                                    stopOption, audioOption, adBanner, photoOption,
                                                                                    videoOption, settingsOption);
                                                                            // The content view must be set before the listeners
                                                                            // are attached, and after the binding, whose fields
                                                                            // those listeners use.
                                                                            setContentView(root);

                                                                            // Premium users get the banner view set to GONE and
                                                                            // no ad is requested; everyone else gets a native ad
                                                                            // loaded into the nested binding.
                                                                            if (prefs.getBoolean("IsPremium")) {
                                                                                ((RelativeLayout) binding.adBanner.b).setVisibility(View.GONE);
                                                                            } else {
                                                                                NativeAdManager.loadNativeAd(this, binding.adBanner);
                                                                            }

                                                                            // All seven clickable views use MirrorClickListener
                                                                            // and each gets its own index from 0 to 6. That
                                                                            // index is the only thing that differs between the
                                                                            // seven listeners, so any new control needs an index
                                                                            // of its own.
                                                                            binding.mirrorOption.setOnClickListener(new MirrorClickListener( this,0));
                                                                            binding.stopOption.setOnClickListener(new MirrorClickListener(this,1));
                                                                            binding.audioOption.setOnClickListener(new MirrorClickListener(this,2));
                                                                            binding.photoOption.setOnClickListener(new MirrorClickListener(this,3));
                                                                            binding.videoOption.setOnClickListener(new MirrorClickListener(this,4));
                                                                            binding.settingsOption.setOnClickListener(new MirrorClickListener(this,5));
                                                                            // The back button uses index 6 of the same listener
                                                                            // rather than calling onBackPressed directly.
                                                                            binding.backButton.setOnClickListener(new MirrorClickListener(this,6));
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
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        // Back is passed to confirmExit, so the back key and any other caller of confirmExit go
        // down the same path.
        confirmExit();
    }

    public final void confirmExit() {
        // This screen passes true as the second argument where the other screens pass false. The
        // ActionRunnable with index 22 is the step handed to the ad manager to run.
        InterstitialAdManager.showAdIfNeeded(this, true, new ActionRunnable(this, 22));
    }
}
