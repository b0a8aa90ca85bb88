/*
 * Holds the image viewer screen's views, already found, as final fields, and hands back the root
 * through ViewBinding so the screen can pass it to setContentView. Nothing is inflated or looked
 * up here: the constructor only stores what it is given, in the order the parameters are listed.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_image_view_screen, bound by the screen itself (it checks each one is there).
 */
public final class ActivityImageViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout adLine;
    public final ImageView back;
    /**
     * BannerAdListener looks up the frame by the same id and fills it with the screen's adView, or
     * hides it for a premium user.
     */
    public final FrameLayout bannerFrag;
    public final ImageView image;
    public final LinearLayout lin;
    public final TextView loading;
    public final RelativeLayout relative;

    public ActivityImageViewBinding(RelativeLayout rootView, LinearLayout adLine, ImageView back,
            FrameLayout bannerFrag, ImageView image, LinearLayout lin, TextView loading,
            RelativeLayout relative) {
        this.rootView = rootView;
        this.adLine = adLine;
        this.back = back;
        this.bannerFrag = bannerFrag;
        this.image = image;
        this.lin = lin;
        this.loading = loading;
        this.relative = relative;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
