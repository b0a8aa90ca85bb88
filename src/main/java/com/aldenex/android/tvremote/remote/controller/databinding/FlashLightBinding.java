/*
 * Holds the flashlight screen's views, already found, as final fields, with getRoot returning
 * rootView for setContentView. Because background is the root again, changing it changes what
 * getRoot returns, and the two fields point at one view. Nothing is inflated or looked up here;
 * the constructor only stores its arguments.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_flash_light, bound by the screen itself (it checks each one is there).
 * "background" is the root again: the screen light colours it.
 */
public final class FlashLightBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView back;
    public final ConstraintLayout background;
    /**
     * BannerAdListener fills this frame with FlashLight's bannerAd, or hides it when the premium
     * flag is set.
     */
    public final FrameLayout bannerFrag;
    public final ImageButton btnFlash;
    public final ImageView ivFlash;
    public final ImageView ivPhone;
    public final RelativeLayout layout;
    public final TextView loading;
    public final TextView tv;
    public final View view;

    /**
     * Eleven arguments, several of them of the same type, stored in the listed order; passing two
     * ImageViews in swapped places still compiles.
     */
    public FlashLightBinding(ConstraintLayout rootView, ImageView back,
            ConstraintLayout background, FrameLayout bannerFrag, ImageButton btnFlash,
            ImageView ivFlash, ImageView ivPhone, RelativeLayout layout, TextView loading,
            TextView tv, View view) {
        this.rootView = rootView;
        this.back = back;
        this.background = background;
        this.bannerFrag = bannerFrag;
        this.btnFlash = btnFlash;
        this.ivFlash = ivFlash;
        this.ivPhone = ivPhone;
        this.layout = layout;
        this.loading = loading;
        this.tv = tv;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
