/*
 * Holds the Tools hub's views, already found, as final fields, with getRoot returning the
 * RelativeLayout root for setContentView. Each tool entry is its own LinearLayout field, read by
 * the screen from here. BannerAdListener does not use this class: it finds the banner frame by id
 * on the activity.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_tools, bound by the screen itself (it checks each one is there).
 */
public final class ToolsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout adLine;
    public final LinearLayout ai;
    public final ImageView back;
    /**
     * BannerAdListener fills this frame with the Tools screen's adView, or hides it for a premium
     * user.
     */
    public final FrameLayout bannerFrag;
    public final LinearLayout bottomLay;
    /**
     * camera, flash, magnifier, screen, remote, ai and tools are separate LinearLayout entries;
     * the two named lin and linear are different layouts despite the similar names.
     */
    public final LinearLayout camera;
    public final LinearLayout flash;
    public final LinearLayout lin;
    public final LinearLayout linear;
    public final TextView loading;
    public final RelativeLayout lock;
    public final ImageView lockImage;
    public final LinearLayout magnifier;
    public final RelativeLayout relative;
    public final LinearLayout remote;
    public final LinearLayout screen;
    public final LinearLayout tools;

    /**
     * Eighteen arguments stored in the listed order, eleven of them LinearLayouts, so two entries
     * passed in swapped places still compile; the parameters and assignments must stay in step.
     */
    public ToolsBinding(RelativeLayout rootView, LinearLayout adLine, LinearLayout ai,
            ImageView back, FrameLayout bannerFrag, LinearLayout bottomLay, LinearLayout camera,
            LinearLayout flash, LinearLayout lin, LinearLayout linear, TextView loading,
            RelativeLayout lock, ImageView lockImage, LinearLayout magnifier,
            RelativeLayout relative, LinearLayout remote, LinearLayout screen, LinearLayout tools) {
        this.rootView = rootView;
        this.adLine = adLine;
        this.ai = ai;
        this.back = back;
        this.bannerFrag = bannerFrag;
        this.bottomLay = bottomLay;
        this.camera = camera;
        this.flash = flash;
        this.lin = lin;
        this.linear = linear;
        this.loading = loading;
        this.lock = lock;
        this.lockImage = lockImage;
        this.magnifier = magnifier;
        this.relative = relative;
        this.remote = remote;
        this.screen = screen;
        this.tools = tools;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
