/*
 * Shows a swipeable help screen of three slides in a ViewPager, themed light or dark from the
 * "Theme" flag in the "Prefer" preferences. onCreate applies the theme and the saved language
 * before inflating. It then checks that every view the binding needs exists, fills the slides list
 * and hands it to a FaqSlidesAdapter. The optional "source" intent extra is kept so that
 * closeActivity can reopen Setting when the screen was opened from there.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.Faq;

import com.aldenex.android.tvremote.remote.controller.R;

import app.device.DeviceSessionHelper;

import app.faq.FaqCloseListener;
import app.faq.FaqSlide;
import app.faq.FaqSlideListener;
import app.faq.FaqSlidesAdapter;

import app.remote.screens.LanguageAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import com.aldenex.android.tvremote.remote.controller.Activities.Setting;

import app.theme.ThemeDetailsBinding;

import base.BaseActivity;

import java.util.ArrayList;

public class FAQActivity extends BaseActivity {
    public DeviceSessionHelper themeHelper;
    public ThemeDetailsBinding binding;
    public final ArrayList<FaqSlide> slides = new ArrayList<>();
    /**
     * Stays empty unless the launching intent carries a non-null "source" extra, so closeActivity
     * can call equals on it without a null check.
     */
    public String source = "";

    @Override
    public final void onBackPressed() {
        // Back is routed through closeActivity instead of the default handling, so the slide-out
        // transition and the return to Setting also apply to the back key.
        closeActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize theme handler
        themeHelper = new DeviceSessionHelper(this);

        // Apply theme based on user preference
        SharedPreferences prefs = getSharedPreferences("Prefer", MODE_PRIVATE);
        boolean isDarkTheme = Boolean.valueOf(prefs.getBoolean("Theme", false));

        // setTheme must run before any view is inflated, which is why it comes before the layout
        // below; false, which is also the default when the key is missing, selects the light
        // theme.
        if (!isDarkTheme) {
            setTheme(R.style.AppTheme_Light);
            themeHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        } else {
            setTheme(R.style.AppTheme_Dark);
            themeHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }

        // Check source from intent
        if (getIntent() != null && getIntent().getStringExtra("source") != null) {
            source = getIntent().getStringExtra("source");
        }

        // Like every screen, the saved language is applied before the layout is inflated.
        LanguageAdapter.restoreLanguage(this);
        // Inflate the layout and look up the required views
        View root = getLayoutInflater().inflate(2131623966, null, false);
        // missingId is moved to each view's ID just before that view is looked up, so a null
        // result falls through to the throw carrying the first missing view's ID; for example, if
        // the back button is absent, the message names that view's resource.
        int missingId = 2131427406;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427406);
        if (contentLayout != null) {
            missingId = 2131427439;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, 2131427439);
            if (backButton != null) {
                missingId = 2131427808;
                LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427808);
                if (headerLayout != null) {
                    missingId = 2131428248;
                    RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428248);
                    if (toolbarLayout != null) {
                        missingId = 2131428320;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, 2131428320);
                        if (viewPager != null) {
                            RelativeLayout rootLayout = (RelativeLayout) root;
                            binding = new ThemeDetailsBinding(rootLayout, contentLayout, backButton, headerLayout,
                                    toolbarLayout, viewPager, 9);
                            setContentView(binding.getRoot());

                            // Back button listener
                            ((ImageView) binding.backButton).setOnClickListener(new FaqCloseListener(this, 1));

                            // Load FAQ slides
                            String firstText = getResources().getString(2131952097);
                            slides.add(new FaqSlide(2131231591, 2131231063, "Wi-Fi Remotes", firstText));
                            String secondText = getResources().getString(2131952095);
                            slides.add(new FaqSlide(2131231347, 2131231539, "IR Remotes", secondText));
                            String thirdText = getResources().getString(2131952096);
                            slides.add(new FaqSlide(2131231538, 2131231564, "Screen Mirror", thirdText));

                            // Set adapter with listener
                            FaqSlideListener listener = new FaqSlideListener(this);
                            // The adapter reads its slides, context and listener from public
                            // fields, so all three are set before it is attached to the ViewPager;
                            // it is handed the activity's own slides list.
                            FaqSlidesAdapter adapter = new FaqSlidesAdapter();
                            adapter.slides = slides;
                            adapter.context = this;
                            adapter.listener = listener;

                            ((ViewPager) binding.viewPager).setAdapter(adapter);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into a
        // readable name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final void closeActivity() {
        // Only a "setting" source starts Setting again; any other value, including the empty
        // default, just closes this screen.
        if (source.equals("setting")) {
            startActivity(new Intent(FAQActivity.this, Setting.class));
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
