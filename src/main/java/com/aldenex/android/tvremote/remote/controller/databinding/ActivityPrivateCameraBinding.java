/*
 * Holds the private camera screen's views, already found, as final fields, with getRoot returning
 * the ConstraintLayout root for setContentView. Nothing is looked up here: the constructor only
 * stores what it is given, and each field is fixed once it is set.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_private_camera, bound by the screen itself (it checks each one is there).
 */
public final class ActivityPrivateCameraBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout adLine;
    public final ImageView back;
    /**
     * BannerAdListener fills this frame with PrivateCamera's adView once it loads, or hides it
     * when the premium flag is set.
     */
    public final FrameLayout bannerFrag;
    public final ImageView btnAdd;
    public final LinearLayout lin;
    public final TextView loading;
    /**
     * The screen's one list, shown inside the root.
     */
    public final RecyclerView recycler;
    public final RelativeLayout relative;

    public ActivityPrivateCameraBinding(ConstraintLayout rootView, LinearLayout adLine,
            ImageView back, FrameLayout bannerFrag, ImageView btnAdd, LinearLayout lin,
            TextView loading, RecyclerView recycler, RelativeLayout relative) {
        this.rootView = rootView;
        this.adLine = adLine;
        this.back = back;
        this.bannerFrag = bannerFrag;
        this.btnAdd = btnAdd;
        this.lin = lin;
        this.loading = loading;
        this.recycler = recycler;
        this.relative = relative;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
