/*
 * Holds the older media viewer's views, already found, as final fields, with getRoot returning the
 * root for setContentView. AdViewListener reaches these fields through the activity's binding, so
 * the banner frame, the loading text and the ad row are the views it changes.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_view (the older media viewer), bound by the screen itself (it checks each
 * one is there). search_icon5 is the cast button.
 */
public final class ActivityViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * AdViewListener hides this whole row for a premium user instead of placing a banner.
     */
    public final LinearLayout adLine;
    public final ImageView back;
    /**
     * AdViewListener empties this frame and puts the loaded banner into it.
     */
    public final FrameLayout bannerFrag;
    public final ImageView image;
    public final LinearLayout lin;
    /**
     * AdViewListener hides this text once a banner is placed.
     */
    public final TextView loading;
    public final RelativeLayout relative;
    public final RelativeLayout screen;
    public final ImageView castButton;
    /**
     * The viewer holds both an ImageView and a VideoView.
     */
    public final VideoView video;

    public ActivityViewBinding(RelativeLayout rootView, LinearLayout adLine, ImageView back, FrameLayout bannerFrag,
            ImageView image, LinearLayout lin, TextView loading, RelativeLayout relative, RelativeLayout screen,
            ImageView castButton, VideoView video) {
        this.rootView = rootView;
        this.adLine = adLine;
        this.back = back;
        this.bannerFrag = bannerFrag;
        this.image = image;
        this.lin = lin;
        this.loading = loading;
        this.relative = relative;
        this.screen = screen;
        this.castButton = castButton;
        this.video = video;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
