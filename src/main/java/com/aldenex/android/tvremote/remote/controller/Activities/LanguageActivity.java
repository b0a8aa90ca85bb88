/*
 * Shows the list of language choices and moves the user on to the next screen. onCreate applies a
 * light or dark theme from stored preferences, restores the saved language, binds the layout's
 * views by hand, then fills a RecyclerView with 35 language labels and wires the back and skip
 * buttons. The "screen" intent extra is read twice and must agree: in onCreate it changes which
 * header views are visible, and in goToNextScreen it picks the destination activity. Pressing the
 * system back button does not close the screen; it goes through goToNextScreen, which marks
 * "isFirst" in the preferences before starting the next activity.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import binding.SplashLanguagePlayerBinding;

import app.device.DeviceSessionHelper;

import app.remote.screens.LanguageAdapter;

import app.remote.click.LanguageClickListener;

import app.ads.NativeAdManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;
import com.aldenex.android.tvremote.remote.controller.R;

import base.BaseActivity;

import prefs.PreferenceStore;

import java.util.ArrayList;

public class LanguageActivity extends BaseActivity {

    public SplashLanguagePlayerBinding binding;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled once in onCreate. The adapter is given this same list object rather than a copy, so
     * the adapter's row order is the order of the add calls.
     */
    public final ArrayList<String> languages = new ArrayList<>();
    public LanguageAdapter adapter;
    /**
     * Created in onCreate and used later by goToNextScreen, so goToNextScreen must only run after
     * onCreate has set this field.
     */
    public PreferenceStore prefs;
    public DeviceSessionHelper themeHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceStore(this, 2);
        themeHelper = new DeviceSessionHelper(this);

        // Both branches use the same first system-bar color. Only the style and the second color
        // change with the stored "Theme" flag.
        if (!prefs.getBoolean("Theme")){
            setTheme(R.style.MyTheme);
            themeHelper.setSystemBarColors(this,"#444b5a", "#ffffff");
        } else {
            setTheme(R.style.MyTheme_Dark);
            themeHelper.setSystemBarColors(this,"#444b5a", "#293242");
        }
        // Runs before the layout is inflated and before any language label is read from resources
        // below.
        LanguageAdapter.restoreLanguage(this);

        // Bind the layout's views by ID; a missing view aborts with its resource name
        View rootView = getLayoutInflater().inflate(2131623971, null, false);
        // Each lookup first writes its ID here, so when a lookup returns null this still holds
        // that view's ID. For example, if the header is found but the back button is null, it
        // holds the back button's ID when control reaches the throw.
        int missingId = 2131427402;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131427402);
        if (headerLayout != null) {
            missingId = 2131427439;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, 2131427439);
            if (backButton != null) {
                missingId = 2131427463;
                ImageView skipButton = (ImageView) ViewBindings.findChildViewById(rootView, 2131427463);
                if (skipButton != null) {
                    missingId = 2131427960;
                    View adView = ViewBindings.findChildViewById(rootView, 2131427960);
                    if (adView != null) {
                        // The ad view is wrapped in its own nested binding. Its child field b is
                        // what gets hidden for premium users.
                        BannerAndExitBinding adBinding = BannerAndExitBinding.bind(adView);
                        missingId = 2131428052;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131428052);
                        if (recyclerView != null) {
                            missingId = 2131428248;
                            RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131428248);
                            if (toolbar != null) {
                                missingId = 2131428278;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131428278);
                                if (subtitleText != null) {
                                    missingId = 2131428295;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131428295);
                                    if (titleText != null) {
                                        // Assumes the inflated root is a RelativeLayout; any other
                                        // root type would make this cast throw.
                                        RelativeLayout rootLayout = (RelativeLayout) rootView;
                                        binding = new SplashLanguagePlayerBinding(rootLayout, headerLayout, backButton, skipButton, adBinding, recyclerView, toolbar, subtitleText, titleText, 4);
                                        // The layout becomes the content view only once every
                                        // required view has been found.
                                        setContentView(rootLayout);

                                        // With a "screen" extra, the skip button and subtitle are
                                        // hidden and the title is shown. Without the extra, the
                                        // layout keeps its defaults.
                                        if (getIntent() != null && getIntent().getStringExtra("screen") != null) {
                                            ((ImageView) binding.skipButton).setVisibility(View.GONE);
                                            ((TextView) binding.subtitleText).setVisibility(View.GONE);
                                            ((TextView) binding.titleText).setVisibility(View.VISIBLE);
                                        }

                                        // Premium users get the ad container hidden and no ad
                                        // request. All others have a native ad loaded into the
                                        // same container binding.
                                        if (prefs.getBoolean("IsPremium")) {
                                            ((RelativeLayout) ((BannerAndExitBinding) binding.adContainer).b).setVisibility(View.GONE);
                                        } else {
                                            NativeAdManager.loadNativeAd(this, (BannerAndExitBinding) binding.adContainer);
                                        }

                                        themeHelper = new DeviceSessionHelper(this);

                                        // The strings are added in a fixed order, and each
                                        // string's list position is its row in the adapter.
                                        languages.add(getResources().getString(2131951732));
                                        languages.add(getResources().getString(2131951659));
                                        languages.add(getResources().getString(2131951647));
                                        languages.add(getResources().getString(2131951662));
                                        languages.add(getResources().getString(2131951663));
                                        languages.add(getResources().getString(2131951616));
                                        languages.add(getResources().getString(2131951690));
                                        languages.add(getResources().getString(2131951721));
                                        languages.add(getResources().getString(2131951722));
                                        languages.add(getResources().getString(2131951729));
                                        languages.add(getResources().getString(2131951738));
                                        languages.add(getResources().getString(2131951803));
                                        languages.add(getResources().getString(2131951807));
                                        languages.add(getResources().getString(2131951806));
                                        languages.add(getResources().getString(2131951814));
                                        languages.add(getResources().getString(2131951817));
                                        languages.add(getResources().getString(2131951815));
                                        languages.add(getResources().getString(2131951826));
                                        languages.add(getResources().getString(2131951832));
                                        languages.add(getResources().getString(2131951834));
                                        languages.add(getResources().getString(2131951835));
                                        languages.add(getResources().getString(2131951856));
                                        languages.add(getResources().getString(2131951971));
                                        languages.add(getResources().getString(2131951976));
                                        languages.add(getResources().getString(2131951993));
                                        languages.add(getResources().getString(2131952001));
                                        languages.add(getResources().getString(2131952003));
                                        languages.add(getResources().getString(2131952016));
                                        languages.add(getResources().getString(2131952017));
                                        languages.add(getResources().getString(2131951617));
                                        languages.add(getResources().getString(2131952073));
                                        languages.add(getResources().getString(2131952080));
                                        languages.add(getResources().getString(2131952083));
                                        languages.add(getResources().getString(2131952084));
                                        languages.add(getResources().getString(2131952088));

                                        // The list is assigned before refresh so that refresh
                                        // works on the full set of items.
                                        adapter = new LanguageAdapter(this, this, 1);
                                        adapter.items = languages;
                                        adapter.refresh();

                                        ((RecyclerView) binding.languageList).setLayoutManager(new LinearLayoutManager(this));
                                        ((RecyclerView) binding.languageList).setAdapter(adapter);

                                        ((ImageView) binding.backButton).setOnClickListener(new LanguageClickListener(this, 0));
                                        ((ImageView) binding.skipButton).setOnClickListener(new LanguageClickListener(this, 1));
                                        // Returning here skips the throw below. Execution reaches
                                        // the throw only when one of the nested lookups returned
                                        // null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the ID held in missingId, which is the first required view
        // that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Does nothing if the activity has no intent. Otherwise it stores "isFirst" as true before
     * navigating, then goes to FeaturesActivity when the "screen" extra is present and to Setting
     * when it is absent.
     */
    public final void goToNextScreen() {
        if (getIntent() != null) {
            prefs.putBoolean("isFirst", Boolean.TRUE);
            if (getIntent().getStringExtra("screen") != null) {
                startActivity(new Intent(this, FeaturesActivity.class));
            } else {
                startActivity(new Intent(this, Setting.class));
            }
            // Called right after startActivity so that the custom slide animation applies to this
            // transition.
            overridePendingTransition(R.anim.slide_left_to_right_1,R.anim.slide_left_to_right_2);
            // Finishing removes this screen from the back stack, so pressing back on the next
            // screen does not return here.
            finish();
        }
    }

    /**
     * Does not call super.onBackPressed, so the back button never simply closes this screen; it
     * always takes the same path as a forward step.
     */
    @Override
    public final void onBackPressed() {
        goToNextScreen();
    }
}
