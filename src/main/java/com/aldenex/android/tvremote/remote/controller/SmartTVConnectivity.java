/*
 * Builds a remote-control screen and wires up its controls. onCreate picks one of two themes from
 * a stored flag, inflates the layout and looks up every required child view in a fixed order. It
 * packs those views into a PanelBinding, then either hides the ad area or loads an ad, runs a
 * short shake animation on one button and attaches a click handler to each control. A
 * PreferenceStore supplies the theme flag, the premium flag and the string that Glide loads as the
 * background, and onResume loads that background again whenever the screen comes to the front.
 * highlightButton reads binding, so it must only run after onCreate has returned normally.
 */
package com.aldenex.android.tvremote.remote.controller;

import app.device.DeviceSessionHelper;

import app.remote.screens.ConnectivityActionListener;
import app.remote.screens.ConnectivityClickListener;
import app.remote.screens.BackgroundImageTarget;

import app.ads.NativeAdManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import bindings.BannerAndExitBinding;
import com.bumptech.glide.RequestBuilder;

import bindings.PanelBinding;

import base.BaseActivity;

import prefs.PreferenceStore;

import util.ListenerBinder;

/**
 * All setup happens in onCreate, which ends in one of two ways: it returns after wiring every
 * control, or it throws when a view is absent. The fields below are only fully usable after a
 * normal return. All three fields are public, so code outside the class can read or replace them.
 */
public class SmartTVConnectivity extends BaseActivity {

    /**
     * Assigned once in onCreate, after all forty-nine lookups pass. It holds the root, forty-three
     * looked-up views and one BannerAndExitBinding. It is null until then, so highlightButton or
     * any listener code that reaches views through it before that point throws
     * NullPointerException.
     */
    public PanelBinding binding;
    /**
     * Built in onCreate with this activity as its only argument. The system bar colors in onCreate
     * are set through a static method of DeviceSessionHelper, not through this instance.
     */
    public DeviceSessionHelper helper;
    /**
     * Assigned in onCreate before any view lookup, so it is already set even if onCreate throws
     * later. It is read for the boolean keys "Theme" and "IsPremium" and the string key "theme".
     */
    public PreferenceStore prefs;

    // Resets the three tab buttons to the inactive background and marks the given one as active.
    public static void highlightButton(SmartTVConnectivity panel, ImageButton button) {
        // All three tab buttons are reset first, so whichever tab was active before loses its
        // highlight without the caller having to track it.
        panel.binding.btnCamera.setBackgroundResource(2131231541);
        panel.binding.btnFilter.setBackgroundResource(2131231541);
        panel.binding.btnMail.setBackgroundResource(2131231541);
        // This runs after the reset, so it wins when button is one of the three. For example,
        // passing btnFilter leaves btnCamera and btnMail on the first background and btnFilter on
        // the second. Any other ImageButton may be passed too; then all three tabs end on the
        // first background and that button on the second.
        button.setBackgroundResource(2131231543);
    }

    /**
     * Static and takes the panel as a parameter, so it can be called with a panel reference from
     * outside the activity. It does not call finish, so the panel stays on the back stack and
     * pressing back on the search screen returns here.
     */
    public static void promptConnectTv(final SmartTVConnectivity panel) {
        // The panel serves as the Context. Toasts are shown by the system rather than inside this
        // activity's window, so the message stays visible while the next screen opens.
        Toast.makeText(panel, "Please connect your TV!", Toast.LENGTH_SHORT).show();
        // An explicit Intent naming SearchSmartTV. No extras are attached, so the search screen
        // receives no data from here.
        Intent intent = new Intent(panel, SearchSmartTV.class);
        panel.startActivity(intent);
        // Called right after startActivity, so the system applies it to this switch. The new
        // screen slides in from the right while this one slides out to the left, the mirror image
        // of the pair used in onBackPressed.
        panel.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Replaces the default back handling without calling super. This screen always closes through
     * finish, using the reverse slide of promptConnectTv.
     */
    @Override
    public final void onBackPressed() {
        // The screen underneath comes in from the left while this one leaves to the right. Nothing
        // is written to the preferences before the screen closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * The order of steps matters throughout. The PreferenceStore must exist before the theme is
     * chosen, the theme must be set before inflation, and every lookup must succeed before binding
     * is built. binding must exist before any listener or animation code dereferences it. A absent
     * view ends the method with an exception rather than a half-wired screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, as Activity requires; skipping it makes the framework throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // The constructor receives this activity and the number 2. The local copy serves the theme
        // check that follows, and the field serves every later read.
        PreferenceStore store = new PreferenceStore(this, 2);
        this.prefs = store;
        this.helper = new DeviceSessionHelper(this);
        // The boolean key "Theme" chooses the theme and bar colors. The lowercase string key
        // "theme" is read below and in onResume. These are two separate entries, so renaming
        // either one changes only its own reads.
        if (store.getBoolean("Theme")) {
            // setTheme has to run before the layout is inflated below. Views created through
            // getLayoutInflater take their attributes from the theme active at that moment. Moving
            // this after inflation would leave them styled by the manifest theme.
            setTheme(2132017447);
            // Both branches pass the same first color and differ only in the second: #293242 here,
            // #ffffff in the else branch. The colors are applied before setContentView, so the
            // bars already show them when the layout first appears.
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#293242");
        } else {
            // Runs whenever getBoolean returns false for "Theme". This is also the only case in
            // which btnCamera later gets its icon replaced.
            setTheme(2132017480);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#ffffff");
        }
        // The layout is inflated with no parent and attachToRoot false. The returned view is
        // therefore the layout's own root, which is cast to rootLayout and passed to setContentView
        // below.
        View root = getLayoutInflater().inflate(2131623989, null, false);
        // Every required view must be present; otherwise the id of the missing one is reported below.
        int missingId = 2131427402;
        // Some views, here and further down, are only checked for presence. Their
        // results are not passed to PanelBinding, so removing one from the layout still makes
        // onCreate throw.
        if (((RelativeLayout) ViewBindings.findChildViewById(root, 2131427402)) != null) {
            // Each step writes the next id into missingId before looking that view up. If this
            // RelativeLayout lookup returns null, the branch is skipped, control falls past all
            // the closing braces to the throw at the end, and missingId still names this id. The
            // same pattern repeats for every lookup below, so the message names exactly one view:
            // the first absent one in this sequence.
            missingId = 2131427419;
            // The cast applies to whatever View is returned. If the layout has a view with this id
            // but of an unrelated class, a ClassCastException is raised here instead of the
            // missing-view message; the same holds for every cast in this chain.
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427419);
            if (relativeLayout != null) {
                missingId = 2131427439;
                // This ImageView becomes PanelBinding's third argument, after the root and the
                // RelativeLayout above. Arguments follow lookup order, with the presence-only
                // checks skipped.
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, 2131427439);
                if (imageView != null) {
                    missingId = 2131427449;
                    // The ScrollView becomes the fourth argument. Views nested inside it are still
                    // found, because findChildViewById calls findViewById on each child of root
                    // and so searches all descendants, not only direct children.
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(root, 2131427449);
                    if (scrollView != null) {
                        missingId = 2131427487;
                        // This starts a run of seventeen ImageButton lookups, which fill
                        // PanelBinding's arguments five through twenty-one in the order they are
                        // found.
                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(root, 2131427487);
                        if (imageButton != null) {
                            missingId = 2131427489;
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(root, 2131427489);
                            if (imageButton2 != null) {
                                missingId = 2131427490;
                                ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(root, 2131427490);
                                if (imageButton3 != null) {
                                    // Ids are not checked in numeric order: this one is smaller
                                    // than the two checked just before it. If this view and an
                                    // earlier one are both absent, the message names the earlier
                                    // one in this sequence, not the one with the lowest id.
                                    missingId = 2131427461;
                                    ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(root, 2131427461);
                                    if (imageButton4 != null) {
                                        missingId = 2131427492;
                                        ImageButton imageButton5 = (ImageButton) ViewBindings.findChildViewById(root, 2131427492);
                                        if (imageButton5 != null) {
                                            missingId = 2131427493;
                                            ImageButton imageButton6 = (ImageButton) ViewBindings.findChildViewById(root, 2131427493);
                                            if (imageButton6 != null) {
                                                missingId = 2131427494;
                                                ImageButton imageButton7 = (ImageButton) ViewBindings.findChildViewById(root, 2131427494);
                                                if (imageButton7 != null) {
                                                    missingId = 2131427495;
                                                    ImageButton imageButton8 = (ImageButton) ViewBindings.findChildViewById(root, 2131427495);
                                                    if (imageButton8 != null) {
                                                        missingId = 2131427473;
                                                        ImageButton imageButton9 = (ImageButton) ViewBindings.findChildViewById(root, 2131427473);
                                                        if (imageButton9 != null) {
                                                            missingId = 2131427496;
                                                            ImageButton imageButton10 = (ImageButton) ViewBindings.findChildViewById(root, 2131427496);
                                                            if (imageButton10 != null) {
                                                                missingId = 2131427498;
                                                                ImageButton imageButton11 = (ImageButton) ViewBindings.findChildViewById(root, 2131427498);
                                                                if (imageButton11 != null) {
                                                                    missingId = 2131427499;
                                                                    ImageButton imageButton12 = (ImageButton) ViewBindings.findChildViewById(root, 2131427499);
                                                                    if (imageButton12 != null) {
                                                                        missingId = 2131427500;
                                                                        ImageButton imageButton13 = (ImageButton) ViewBindings.findChildViewById(root, 2131427500);
                                                                        if (imageButton13 != null) {
                                                                            missingId = 2131427483;
                                                                            ImageButton imageButton14 = (ImageButton) ViewBindings.findChildViewById(root, 2131427483);
                                                                            if (imageButton14 != null) {
                                                                                missingId = 2131427501;
                                                                                ImageButton imageButton15 = (ImageButton) ViewBindings.findChildViewById(root, 2131427501);
                                                                                if (imageButton15 != null) {
                                                                                    missingId = 2131427502;
                                                                                    ImageButton imageButton16 = (ImageButton) ViewBindings.findChildViewById(root, 2131427502);
                                                                                    if (imageButton16 != null) {
                                                                                        missingId = 2131427503;
                                                                                        ImageButton imageButton17 = (ImageButton) ViewBindings.findChildViewById(root, 2131427503);
                                                                                        if (imageButton17 != null) {
                                                                                            missingId = 2131427504;
                                                                                            // From here, ten plain Button lookups fill arguments
                                                                                            // twenty-two through thirty-one. An ImageButton with
                                                                                            // one of these ids would fail this cast, because
                                                                                            // ImageButton derives from ImageView, not from
                                                                                            // Button.
                                                                                            Button button = (Button) ViewBindings.findChildViewById(root, 2131427504);
                                                                                            if (button != null) {
                                                                                                missingId = 2131427505;
                                                                                                Button button2 = (Button) ViewBindings.findChildViewById(root, 2131427505);
                                                                                                if (button2 != null) {
                                                                                                    missingId = 2131427506;
                                                                                                    Button button3 = (Button) ViewBindings.findChildViewById(root, 2131427506);
                                                                                                    if (button3 != null) {
                                                                                                        missingId = 2131427507;
                                                                                                        Button button4 = (Button) ViewBindings.findChildViewById(root, 2131427507);
                                                                                                        if (button4 != null) {
                                                                                                            missingId = 2131427508;
                                                                                                            Button button5 = (Button) ViewBindings.findChildViewById(root, 2131427508);
                                                                                                            if (button5 != null) {
                                                                                                                missingId = 2131427509;
                                                                                                                Button button6 = (Button) ViewBindings.findChildViewById(root, 2131427509);
                                                                                                                if (button6 != null) {
                                                                                                                    missingId = 2131427510;
                                                                                                                    Button button7 = (Button) ViewBindings.findChildViewById(root, 2131427510);
                                                                                                                    if (button7 != null) {
                                                                                                                        missingId = 2131427511;
                                                                                                                        Button button8 = (Button) ViewBindings.findChildViewById(root, 2131427511);
                                                                                                                        if (button8 != null) {
                                                                                                                            missingId = 2131427512;
                                                                                                                            Button button9 = (Button) ViewBindings.findChildViewById(root, 2131427512);
                                                                                                                            if (button9 != null) {
                                                                                                                                missingId = 2131427513;
                                                                                                                                Button button10 = (Button) ViewBindings.findChildViewById(root, 2131427513);
                                                                                                                                if (button10 != null) {
                                                                                                                                    missingId = 2131427516;
                                                                                                                                    // The widget types alternate again: two
                                                                                                                                    // ImageButtons, then a Button, then two more
                                                                                                                                    // ImageButtons, filling arguments thirty-two through
                                                                                                                                    // thirty-six. Changing a widget's class in the
                                                                                                                                    // layout means changing the cast here and making
                                                                                                                                    // sure PanelBinding still accepts the new type.
                                                                                                                                    ImageButton imageButton18 = (ImageButton) ViewBindings.findChildViewById(root, 2131427516);
                                                                                                                                    if (imageButton18 != null) {
                                                                                                                                        missingId = 2131427517;
                                                                                                                                        ImageButton imageButton19 = (ImageButton) ViewBindings.findChildViewById(root, 2131427517);
                                                                                                                                        if (imageButton19 != null) {
                                                                                                                                            missingId = 2131427518;
                                                                                                                                            Button button11 = (Button) ViewBindings.findChildViewById(root, 2131427518);
                                                                                                                                            if (button11 != null) {
                                                                                                                                                missingId = 2131427519;
                                                                                                                                                ImageButton imageButton20 = (ImageButton) ViewBindings.findChildViewById(root, 2131427519);
                                                                                                                                                if (imageButton20 != null) {
                                                                                                                                                    missingId = 2131427520;
                                                                                                                                                    ImageButton imageButton21 = (ImageButton) ViewBindings.findChildViewById(root, 2131427520);
                                                                                                                                                    if (imageButton21 != null) {
                                                                                                                                                        missingId = 2131427539;
                                                                                                                                                        // relativeLayout2 is argument thirty-seven.
                                                                                                                                                        // button12, relativeLayout3 and linearLayout follow
                                                                                                                                                        // as arguments thirty-eight through forty.
                                                                                                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427539);
                                                                                                                                                        if (relativeLayout2 != null) {
                                                                                                                                                            missingId = 2131427555;
                                                                                                                                                            Button button12 = (Button) ViewBindings.findChildViewById(root, 2131427555);
                                                                                                                                                            if (button12 != null) {
                                                                                                                                                                missingId = 2131427818;
                                                                                                                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427818);
                                                                                                                                                                if (relativeLayout3 != null) {
                                                                                                                                                                    missingId = 2131427822;
                                                                                                                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427822);
                                                                                                                                                                    if (linearLayout != null) {
                                                                                                                                                                        missingId = 2131427824;
                                                                                                                                                                        // This is one of five presence-only checks. The
                                                                                                                                                                        // others are the first check of the chain, the two
                                                                                                                                                                        // RelativeLayout checks right after the media panel,
                                                                                                                                                                        // and the last check before the root cast.
                                                                                                                                                                        if (((LinearLayout) ViewBindings.findChildViewById(root, 2131427824)) != null) {
                                                                                                                                                                            missingId = 2131427960;
                                                                                                                                                                            // The media panel is fetched as a plain View because
                                                                                                                                                                            // PanelBinding receives it only after it is passed
                                                                                                                                                                            // through BannerAndExitBinding.bind. That wrapped value is what becomes
                                                                                                                                                                            // binding.adBanner.
                                                                                                                                                                            View mediaPanelView = ViewBindings.findChildViewById(root, 2131427960);
                                                                                                                                                                            // Reached only when every earlier view exists.
                                                                                                                                                                            if (mediaPanelView != null) {
                                                                                                                                                                                // bind runs as soon as the media panel is found,
                                                                                                                                                                                // before the remaining checks. If a later lookup
                                                                                                                                                                                // fails, this wrapper is simply dropped and onCreate
                                                                                                                                                                                // still throws. The wrapper, not the raw View,
                                                                                                                                                                                // becomes argument forty-one.
                                                                                                                                                                                BannerAndExitBinding adBinding = BannerAndExitBinding.bind(mediaPanelView);
                                                                                                                                                                                missingId = 2131428057;
                                                                                                                                                                                // A presence-only check, as is the next one; neither
                                                                                                                                                                                // RelativeLayout is passed on to PanelBinding.
                                                                                                                                                                                if (((RelativeLayout) ViewBindings.findChildViewById(root, 2131428057)) != null) {
                                                                                                                                                                                    missingId = 2131428058;
                                                                                                                                                                                    if (((RelativeLayout) ViewBindings.findChildViewById(root, 2131428058)) != null) {
                                                                                                                                                                                        missingId = 2131428059;
                                                                                                                                                                                        // relativeLayout4, relativeLayout5 and
                                                                                                                                                                                        // relativeLayout6 become arguments forty-two through
                                                                                                                                                                                        // forty-four.
                                                                                                                                                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428059);
                                                                                                                                                                                        if (relativeLayout4 != null) {
                                                                                                                                                                                            missingId = 2131428072;
                                                                                                                                                                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428072);
                                                                                                                                                                                            if (relativeLayout5 != null) {
                                                                                                                                                                                                missingId = 2131428248;
                                                                                                                                                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(root, 2131428248);
                                                                                                                                                                                                if (relativeLayout6 != null) {
                                                                                                                                                                                                    missingId = 2131428288;
                                                                                                                                                                                                    // The TextView is the last and forty-fifth argument
                                                                                                                                                                                                    // to PanelBinding.
                                                                                                                                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131428288);
                                                                                                                                                                                                    if (textView != null) {
                                                                                                                                                                                                        missingId = 2131428330;
                                                                                                                                                                                                        // The final presence-only check. Once it passes,
                                                                                                                                                                                                        // every required view has been found and missingId
                                                                                                                                                                                                        // is no longer read.
                                                                                                                                                                                                        if (((RelativeLayout) ViewBindings.findChildViewById(root, 2131428330)) != null) {
                                                                                                                                                                                                            // The root is cast only now. If the layout's root
                                                                                                                                                                                                            // element is not a RelativeLayout, this throws
                                                                                                                                                                                                            // ClassCastException even though every child was
                                                                                                                                                                                                            // found.
                                                                                                                                                                                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                                                                                                                                                                                            // binding is assigned only after every lookup
                                                                                                                                                                                                            // succeeded. If any lookup fails, onCreate throws at
                                                                                                                                                                                                            // its end and the field stays null.
                                                                                                                                                                                                            this.binding = new PanelBinding(rootLayout, relativeLayout, imageView, scrollView, imageButton, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, imageButton7, imageButton8, imageButton9, imageButton10, imageButton11, imageButton12, imageButton13, imageButton14, imageButton15, imageButton16, imageButton17, button, button2, button3, button4, button5, button6, button7, button8, button9, button10, imageButton18, imageButton19, button11, imageButton20, imageButton21, relativeLayout2, button12, relativeLayout3, linearLayout, adBinding, relativeLayout4, relativeLayout5, relativeLayout6, textView);
                                                                                                                                                                                                            // The inflated root is passed instead of the layout
                                                                                                                                                                                                            // id, so the views on screen are the same objects
                                                                                                                                                                                                            // held in binding. setContentView with the id would
                                                                                                                                                                                                            // inflate a second set of views that none of the
                                                                                                                                                                                                            // listeners below are attached to.
                                                                                                                                                                                                            setContentView(rootLayout);
                                                                                                                                                                                                            final Vibrator vibrator = (Vibrator) getSystemService("vibrator");
                                                                                                                                                                                                            // When the premium flag is true, the ad area is
                                                                                                                                                                                                            // hidden with GONE, which also frees its space in
                                                                                                                                                                                                            // the layout. When it is false, an ad is requested
                                                                                                                                                                                                            // for the same wrapper.
                                                                                                                                                                                                            if (this.prefs.getBoolean("IsPremium")) {
                                                                                                                                                                                                                ((RelativeLayout) this.binding.adBanner.b).setVisibility(View.GONE);
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                // The whole BannerAndExitBinding is passed, so the
                                                                                                                                                                                                                // ad code works with the wrapped panel rather than
                                                                                                                                                                                                                // with a single view.
                                                                                                                                                                                                                NativeAdManager.loadNativeAd(this, this.binding.adBanner);
                                                                                                                                                                                                            }
                                                                                                                                                                                                            // Glide.with(this) ties the request to this
                                                                                                                                                                                                            // activity, so Glide pauses and clears it along with
                                                                                                                                                                                                            // the activity's lifecycle. The string stored under
                                                                                                                                                                                                            // "theme" is the model Glide loads, and the result
                                                                                                                                                                                                            // goes to a BackgroundImageTarget built with
                                                                                                                                                                                                            // argument 0.
                                                                                                                                                                                                            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(this).load(this.prefs.getString("theme"));
                                                                                                                                                                                                            request.into(new BackgroundImageTarget(this, 0));
                                                                                                                                                                                                            // Reads "Theme" again instead of reusing the earlier
                                                                                                                                                                                                            // result; the two reads agree unless the store
                                                                                                                                                                                                            // changes in between. When the flag is false,
                                                                                                                                                                                                            // btnCamera's icon is replaced; when it is true, the
                                                                                                                                                                                                            // icon from the layout stays.
                                                                                                                                                                                                            if (!this.prefs.getBoolean("Theme")) {
                                                                                                                                                                                                                this.binding.btnCamera.setImageResource(2131230955);
                                                                                                                                                                                                            }
                                                                                                                                                                                                            // Moves the view horizontally only: fromX is 0, toX
                                                                                                                                                                                                            // is 10, and both Y values are 0. These are absolute
                                                                                                                                                                                                            // pixel offsets, so the distance does not scale with
                                                                                                                                                                                                            // screen density.
                                                                                                                                                                                                            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
                                                                                                                                                                                                            // Runs for five seconds in total. No repeat count is
                                                                                                                                                                                                            // set, so the animation plays once and the button
                                                                                                                                                                                                            // stays still afterwards.
                                                                                                                                                                                                            translateAnimation.setDuration(5000L);
                                                                                                                                                                                                            // CycleInterpolator(5) maps progress t to
                                                                                                                                                                                                            // sin(2π·5·t), so over 5000 ms the offset swings
                                                                                                                                                                                                            // five times between +10 and −10 pixels, one full
                                                                                                                                                                                                            // swing per second. At 250 ms, t is 0.05 and the
                                                                                                                                                                                                            // offset is 10·sin(π/2), which is 10 px; at 750 ms
                                                                                                                                                                                                            // it is −10 px. Because sin(10π) is 0, the button
                                                                                                                                                                                                            // ends where it started.
                                                                                                                                                                                                            translateAnimation.setInterpolator(new CycleInterpolator(5.0f));
                                                                                                                                                                                                            ((Button) this.binding.shakingButton).startAnimation(translateAnimation);
                                                                                                                                                                                                            // The three tab buttons restyled by highlightButton
                                                                                                                                                                                                            // receive codes 20, 28 and 29 here. The codes passed
                                                                                                                                                                                                            // to bindConnectivity and to
                                                                                                                                                                                                            // ConnectivityClickListener in this method never
                                                                                                                                                                                                            // overlap, and together they cover each number from
                                                                                                                                                                                                            // 0 to 29 once.
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 20, this.binding.btnCamera);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 28, this.binding.btnFilter);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 29, this.binding.btnMail);
                                                                                                                                                                                                            // ConnectivityActionListener receives its own codes
                                                                                                                                                                                                            // 0 to 4, one per action button in order. The
                                                                                                                                                                                                            // ConnectivityClickListener calls below reuse the
                                                                                                                                                                                                            // same numbers, so a code only has meaning together
                                                                                                                                                                                                            // with the listener class that receives it.
                                                                                                                                                                                                            this.binding.actionOne.setOnClickListener(new ConnectivityActionListener(this, 0));
                                                                                                                                                                                                            this.binding.actionTwo.setOnClickListener(new ConnectivityActionListener(this, 1));
                                                                                                                                                                                                            this.binding.actionThree.setOnClickListener(new ConnectivityActionListener(this, 2));
                                                                                                                                                                                                            this.binding.actionFour.setOnClickListener(new ConnectivityActionListener(this, 3));
                                                                                                                                                                                                            this.binding.actionFive.setOnClickListener(new ConnectivityActionListener(this, 4));
                                                                                                                                                                                                            // actionSix through actionTen receive
                                                                                                                                                                                                            // ConnectivityClickListener codes 0 to 4, and logo
                                                                                                                                                                                                            // continues the sequence with 5.
                                                                                                                                                                                                            this.binding.actionSix.setOnClickListener(new ConnectivityClickListener(this, 0));
                                                                                                                                                                                                            this.binding.actionSeven.setOnClickListener(new ConnectivityClickListener(this, 1));
                                                                                                                                                                                                            this.binding.actionEight.setOnClickListener(new ConnectivityClickListener(this, 2));
                                                                                                                                                                                                            this.binding.actionNine.setOnClickListener(new ConnectivityClickListener(this, 3));
                                                                                                                                                                                                            this.binding.actionTen.setOnClickListener(new ConnectivityClickListener(this, 4));
                                                                                                                                                                                                            this.binding.logo.setOnClickListener(new ConnectivityClickListener(this, 5));
                                                                                                                                                                                                            // btnCopy and btnAdd take codes 6 and 7 through
                                                                                                                                                                                                            // ListenerBinder. This places them between the
                                                                                                                                                                                                            // logo's 5 and actionEleven's 8.
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 6, this.binding.btnCopy);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 7, this.binding.btnAdd);
                                                                                                                                                                                                            this.binding.actionEleven.setOnClickListener(new ConnectivityClickListener(this, 8));
                                                                                                                                                                                                            // btnRepeat through btnPin take the consecutive
                                                                                                                                                                                                            // codes 9 to 19. The run then skips 20, which
                                                                                                                                                                                                            // btnCamera received above, and btnDelete continues
                                                                                                                                                                                                            // at 21.
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 9, this.binding.btnRepeat);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 10, this.binding.btnPlay);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 11, this.binding.btnSkip);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 12, this.binding.btnPause);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 13, this.binding.btnInfo);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 14, this.binding.btnLock);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 15, this.binding.btnClose);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 16, this.binding.btnEdit);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 17, this.binding.btnHelp);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 18, this.binding.btnNotify);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 19, this.binding.btnPin);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 21, this.binding.btnDelete);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 22, this.binding.btnBack);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 23, this.binding.btnCall);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 24, this.binding.btnGrid);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 25, this.binding.btnMore);
                                                                                                                                                                                                            ListenerBinder.bindConnectivity(this, 26, this.binding.btnMore);
                                                                                                                                                                                                            ((Button) this.binding.shakingButton).setOnClickListener(new ConnectivityClickListener(this, 27));
                                                                                                                                                                                                            // Returning here is the only way out of onCreate
                                                                                                                                                                                                            // without an exception. Leaving the nested checks
                                                                                                                                                                                                            // any other way reaches the throw below.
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the checks failed. missingId then holds the id of the first
        // missing view, and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Runs after onCreate on first start, and again each time the screen returns to the
     * foreground, for example when coming back from SearchSmartTV. The background therefore
     * reflects any change made to the stored "theme" string while the screen was hidden.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // prefs is assigned near the start of onCreate, before any view lookup. This guard only
        // skips the load when that assignment never ran.
        if (this.prefs != null) {
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(this).load(this.prefs.getString("theme"));
            // The same request as in onCreate, except that the target is built with argument 1
            // instead of 0. On first start both loads run, one from each method.
            request.into(new BackgroundImageTarget(this, 1));
        }
    }
}
