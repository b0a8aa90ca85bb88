/*
 * Shows the premium upgrade offer. It picks the style from the "Theme" preference, applies one
 * system-bar colour pair for both styles, and inflates a ConstraintLayout. It checks every
 * required child view and builds a PremiumScreenBinding from the ones it keeps. It then loads the
 * offer text from string resources into the static displayText and a text field, and wires the
 * close and upgrade views to PremiumClickHandler instances. Back finishes only this screen.
 */
package com.aldenex.android.tvremote.remote.controller.Activities;

import app.remote.click.PremiumClickHandler;
import app.device.DeviceSessionHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.aldenex.android.tvremote.remote.controller.R;

import bindings.PremiumScreenBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

public class PremiumScreen extends BaseActivity {
    /**
     * Static, so it is shared by every instance. It is set from the screen's resources when the
     * screen is created.
     */
    public static String displayText;
    public PremiumScreenBinding binding;
    public DeviceSessionHelper themeManager;
    public PreferenceStore prefs;

    @Override
    public final void onBackPressed() {
        // finish() closes this activity with the default transition. No ad is shown and no other
        // activity is started, unlike the back handling of the other screens here.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeManager = new DeviceSessionHelper(this);
        prefs = new PreferenceStore(this, 2);
        // The style is applied before inflation so the views below are created with it. Only the
        // style depends on "Theme" here.
        if (!prefs.getBoolean("Theme")) {
            setTheme(R.style.Base_Theme_UniversalTVRemote);
        } else {
            setTheme(R.style.Base_Theme_UniversalTVRemoteNight);
        }
        themeManager.getClass();
        // Runs after the branch, so both styles get the same colour pair. On the other screens the
        // second colour depends on the style.
        DeviceSessionHelper.setSystemBarColors(this, "#293242", "#293242");
        // Inflated with no parent and not attached. setContentView attaches it only after every
        // lookup below has passed.
        View root = getLayoutInflater().inflate(2131623977, null, false);
        // Each required child view is looked up in turn; the first missing one is reported below.
        int missingId = 2131427405;
        // The first lookup starts the chain. Each later lookup runs only if all earlier ones found
        // their view, so at most one missing ID is ever reported.
        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(root, 2131427405);
        if (headerImage != null) {
            missingId = 2131427410;
            RelativeLayout closeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427410);
            if (closeLayout != null) {
                missingId = 2131427478;
                LinearLayout featureList = (LinearLayout) ViewBindings.findChildViewById(root, 2131427478);
                if (featureList != null) {
                    missingId = 2131427714;
                    Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(root, 2131427714);
                    if (startGuideline != null) {
                        missingId = 2131427716;
                        Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(root, 2131427716);
                        if (endGuideline != null) {
                            missingId = 2131427749;
                            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(root, 2131427749);
                            if (actionIcon != null) {
                                missingId = 2131427765;
                                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(root, 2131427765);
                                if (firstImage != null) {
                                    missingId = 2131427774;
                                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(root, 2131427774);
                                    if (secondImage != null) {
                                        missingId = 2131427786;
                                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(root, 2131427786);
                                        if (thirdImage != null) {
                                            missingId = 2131427877;
                                            ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(root, 2131427877);
                                            if (fourthImage != null) {
                                                missingId = 2131428079;
                                                // This check, and the others below that keep no
                                                // variable, only confirm that the view exists. The
                                                // view is left out of the binding, but its absence
                                                // still ends in the throw.
                                                if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131428079) != null) {
                                                    missingId = 2131428102;
                                                    RelativeLayout planLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428102);
                                                    if (planLayout != null) {
                                                        missingId = 2131428109;
                                                        ImageView planImage = (ImageView) ViewBindings.findChildViewById(root, 2131428109);
                                                        if (planImage != null) {
                                                            missingId = 2131428110;
                                                            if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131428110) != null) {
                                                                missingId = 2131428271;
                                                                if ((TextView) ViewBindings.findChildViewById(root, 2131428271) != null) {
                                                                    missingId = 2131428281;
                                                                    if ((TextView) ViewBindings.findChildViewById(root, 2131428281) != null) {
                                                                        missingId = 2131428291;
                                                                        TextView priceText = (TextView) ViewBindings.findChildViewById(root, 2131428291);
                                                                        if (priceText != null) {
                                                                            missingId = 2131428292;
                                                                            TextView detailText = (TextView) ViewBindings.findChildViewById(root, 2131428292);
                                                                            if (detailText != null) {
                                                                                missingId = 2131428306;
                                                                                if ((ImageView) ViewBindings.findChildViewById(root, 2131428306) != null) {
                                                                                    missingId = 2131428310;
                                                                                    if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131428310) != null) {
                                                                                        // The root must be a ConstraintLayout, or this cast
                                                                                        // throws a ClassCastException before setContentView.
                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                        binding = new PremiumScreenBinding(rootLayout, headerImage,
                                                                                                closeLayout, featureList, startGuideline,
                                                                                                endGuideline, actionIcon, firstImage,
                                                                                                secondImage, thirdImage, fourthImage,
                                                                                                planLayout, planImage, priceText, detailText);
                                                                                        setContentView(rootLayout);
                                                                                        // Reassigned on every creation, so the static field
                                                                                        // keeps the text from the most recently created
                                                                                        // screen and is null until one has been created.
                                                                                        // getString resolves the resource against this
                                                                                        // activity's current configuration, and the same
                                                                                        // string is then shown in the binding's text field.
                                                                                        displayText = getString(R.string.premium_offer_text);
                                                                                        this.binding.textField.setText(displayText);
                                                                                        // Both handlers receive this activity. The int tells
                                                                                        // them apart: 0 for the close view and 1 for the
                                                                                        // upgrade view.
                                                                                        this.binding.closeButton.setOnClickListener(new PremiumClickHandler(this, 0));
                                                                                        this.binding.upgradeButton.setOnClickListener(new PremiumClickHandler(this, 1));
                                                                                        // Returning here skips the throw, which is reached
                                                                                        // only when a lookup returned null.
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
                }
            }
        }
        // missingId holds the ID set just before the failed lookup, and getResourceName turns it
        // into the resource's name for the exception message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }
}
