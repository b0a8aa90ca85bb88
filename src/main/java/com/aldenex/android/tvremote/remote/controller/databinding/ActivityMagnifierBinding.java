/*
 * Holds the magnifier screen's views, already found, as final fields, with getRoot returning the
 * root for setContentView. The constructor only stores what it is given.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_magnifier, bound by the screen itself (it checks each one is there).
 */
public final class ActivityMagnifierBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * BannerAdListener fills this frame with the magnifier's adView, or hides it for a premium
     * user.
     */
    public final FrameLayout bannerFrag;
    public final ImageView flash;
    public final TextView loading;
    /**
     * The camera picture is drawn on this surface.
     */
    public final PreviewView previewView;

    public ActivityMagnifierBinding(ConstraintLayout rootView, FrameLayout bannerFrag,
            ImageView flash, TextView loading, PreviewView previewView) {
        this.rootView = rootView;
        this.bannerFrag = bannerFrag;
        this.flash = flash;
        this.loading = loading;
        this.previewView = previewView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
