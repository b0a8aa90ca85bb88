/*
 * Shows a form that is prefilled with a TV name from the intent and has ten selectable rows, a
 * logo and a submit button. onCreate themes the window from the "Prefer" preferences and checks
 * that every expected view exists. It then builds a FormBinding from the views it keeps and gives
 * each clickable view a SaveRemoteClickListener with its own code. The two reset methods give the
 * rows one shared background drawable. The four top rows and the six bottom rows are reset by
 * separate methods.
 */
package com.aldenex.android.tvremote.remote.controller;

import app.device.DeviceSessionHelper;

import app.remote.screens.SaveRemoteClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import bindings.FormBinding;

import base.BaseActivity;

public class SaveRemote extends BaseActivity {
    public DeviceSessionHelper themeHelper;
    public FormBinding binding;
    /**
     * tvName and remoteIp come from the intent extras "tvName" and "ip" in onCreate, and each
     * stays null when its extra is missing.
     */
    public String tvName;
    public String remoteIp;
    /**
     * themeName and selectedIndex are start values only; nothing in this class assigns them again.
     */
    public String themeName = "Default";
    public int selectedIndex = 1;
    /**
     * Sets the slide animations, then leaves through the default back handling.
     */
    @Override
    public final void onBackPressed() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new DeviceSessionHelper(this);
        // A missing "Theme" flag counts as false. Both branches pass #444b5a as the first bar
        // color. Only the second color differs: #444b5a for the first theme and #293242 for the
        // other.
        Boolean isBlackTheme = getSharedPreferences("Prefer", 0).getBoolean("Theme", false);
        if (!isBlackTheme) {
            setTheme(2132017480);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#444b5a");
        } else {
            setTheme(2132017447);
            DeviceSessionHelper.setSystemBarColors(this, "#444b5a", "#293242");
        }
        View root = getLayoutInflater().inflate(2131623980, null, false);
        // id of the view looked up last; reported when that view is missing
        int missingId = 2131427439;
        // Same lookup pattern as the player screen: missingId is set before each lookup, a null
        // result breaks to the throw, and success binds, shows the layout and returns.
        missingView: {
            ImageView logo = (ImageView) ViewBindings.findChildViewById(root, 2131427439);
            if (logo == null) {
                break missingView;
            }
            missingId = 2131427619;
            EditText inputField = (EditText) ViewBindings.findChildViewById(root, 2131427619);
            if (inputField == null) {
                break missingView;
            }
            missingId = 2131427734;
            RelativeLayout rowOne = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427734);
            if (rowOne == null) {
                break missingView;
            }
            missingId = 2131427735;
            RelativeLayout rowTwo = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427735);
            if (rowTwo == null) {
                break missingView;
            }
            missingId = 2131427736;
            RelativeLayout rowThree = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427736);
            if (rowThree == null) {
                break missingView;
            }
            missingId = 2131427737;
            RelativeLayout rowFour = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427737);
            if (rowFour == null) {
                break missingView;
            }
            missingId = 2131427738;
            // Views checked only by id, here and further down, must exist in the layout, but none
            // of them is kept or used afterwards.
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427738) == null) {
                break missingView;
            }
            missingId = 2131427739;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427739) == null) {
                break missingView;
            }
            missingId = 2131427740;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427740) == null) {
                break missingView;
            }
            missingId = 2131427741;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427741) == null) {
                break missingView;
            }
            missingId = 2131427819;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131427819) == null) {
                break missingView;
            }
            missingId = 2131427820;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131427820) == null) {
                break missingView;
            }
            missingId = 2131427821;
            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131427821) == null) {
                break missingView;
            }
            missingId = 2131427830;
            RelativeLayout rowFive = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427830);
            if (rowFive == null) {
                break missingView;
            }
            missingId = 2131427831;
            RelativeLayout rowSix = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427831);
            if (rowSix == null) {
                break missingView;
            }
            missingId = 2131427832;
            RelativeLayout rowSeven = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427832);
            if (rowSeven == null) {
                break missingView;
            }
            missingId = 2131427833;
            RelativeLayout rowEight = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427833);
            if (rowEight == null) {
                break missingView;
            }
            missingId = 2131427834;
            RelativeLayout rowNine = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427834);
            if (rowNine == null) {
                break missingView;
            }
            missingId = 2131427835;
            RelativeLayout rowTen = (RelativeLayout) ViewBindings.findChildViewById(root, 2131427835);
            if (rowTen == null) {
                break missingView;
            }
            missingId = 2131427836;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427836) == null) {
                break missingView;
            }
            missingId = 2131427837;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427837) == null) {
                break missingView;
            }
            missingId = 2131427838;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427838) == null) {
                break missingView;
            }
            missingId = 2131427839;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427839) == null) {
                break missingView;
            }
            missingId = 2131427840;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427840) == null) {
                break missingView;
            }
            missingId = 2131427841;
            if ((ImageView) ViewBindings.findChildViewById(root, 2131427841) == null) {
                break missingView;
            }
            missingId = 2131428097;
            Button submitButton = (Button) ViewBindings.findChildViewById(root, 2131428097);
            if (submitButton == null) {
                break missingView;
            }
            missingId = 2131428248;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131428248) == null) {
                break missingView;
            }
            missingId = 2131428280;
            if ((TextView) ViewBindings.findChildViewById(root, 2131428280) == null) {
                break missingView;
            }
            missingId = 2131428285;
            if ((TextView) ViewBindings.findChildViewById(root, 2131428285) == null) {
                break missingView;
            }
            missingId = 2131428288;
            if ((TextView) ViewBindings.findChildViewById(root, 2131428288) == null) {
                break missingView;
            }
            // FormBinding gets the root plus the thirteen views kept above, in this order.
            RelativeLayout rootLayout = (RelativeLayout) root;
            binding = new FormBinding(rootLayout, logo, inputField, rowOne, rowTwo, rowThree, rowFour, rowFive,
                    rowSix, rowSeven, rowEight, rowNine, rowTen, submitButton);
            setContentView(rootLayout);
            if (getIntent() != null) {
                tvName = getIntent().getStringExtra("tvName");
                remoteIp = getIntent().getStringExtra("ip");
                // Prefills the name field; a missing "tvName" extra leaves it empty.
                binding.inputField.setText(tvName);
            }
            // Each row, the logo and the submit button get a distinct code. Rows one to nine take
            // 3 to 11, row ten takes 0, the logo 1 and the submit button 2.
            binding.rowOne.setOnClickListener(new SaveRemoteClickListener(this, 3));
            binding.rowTwo.setOnClickListener(new SaveRemoteClickListener(this, 4));
            binding.rowThree.setOnClickListener(new SaveRemoteClickListener(this, 5));
            binding.rowFour.setOnClickListener(new SaveRemoteClickListener(this, 6));
            binding.rowFive.setOnClickListener(new SaveRemoteClickListener(this, 7));
            binding.rowSix.setOnClickListener(new SaveRemoteClickListener(this, 8));
            binding.rowSeven.setOnClickListener(new SaveRemoteClickListener(this, 9));
            binding.rowEight.setOnClickListener(new SaveRemoteClickListener(this, 10));
            binding.rowNine.setOnClickListener(new SaveRemoteClickListener(this, 11));
            binding.rowTen.setOnClickListener(new SaveRemoteClickListener(this, 0));
            binding.logo.setOnClickListener(new SaveRemoteClickListener(this, 1));
            binding.submitButton.setOnClickListener(new SaveRemoteClickListener(this, 2));
            return;
        }
        // Reached only through a break above; getResourceName turns missingId into the view's
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    /**
     * Gives rows one to four the shared background; resetting all ten rows takes this call and
     * resetBottomRowBackground.
     */
    public final void resetTopRowBackground() {
        binding.rowOne.setBackgroundResource(2131231544);
        binding.rowTwo.setBackgroundResource(2131231544);
        binding.rowThree.setBackgroundResource(2131231544);
        binding.rowFour.setBackgroundResource(2131231544);
    }
    /**
     * Gives rows five to ten the same drawable that resetTopRowBackground uses.
     */
    public final void resetBottomRowBackground() {
        binding.rowFive.setBackgroundResource(2131231544);
        binding.rowSix.setBackgroundResource(2131231544);
        binding.rowSeven.setBackgroundResource(2131231544);
        binding.rowEight.setBackgroundResource(2131231544);
        binding.rowNine.setBackgroundResource(2131231544);
        binding.rowTen.setBackgroundResource(2131231544);
    }
}
