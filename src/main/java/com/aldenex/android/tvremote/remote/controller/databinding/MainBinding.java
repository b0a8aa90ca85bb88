/*
 * Holds the brand hub's views, already found, as final fields, with getRoot returning the
 * RelativeLayout root for setContentView. The screen reads its brand rows, icons and list straight
 * from these fields. Nothing is inflated or looked up here: the constructor stores what it is
 * given, and each field is fixed once it is set.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_main (the brand hub), bound by the screen itself (it checks each one is
 * there).
 */
public final class MainBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * The hub's ad row, a LinearLayout apart from the brand rows.
     */
    public final LinearLayout adLine;
    /**
     * Each RelativeLayout named for a make, from here to vizio, is its own row container on the
     * hub; a screen changes them one by one through these fields.
     */
    public final RelativeLayout android;
    public final ImageView back;
    public final ImageView feeback;
    public final RelativeLayout hisense;
    public final RelativeLayout ir;
    public final RelativeLayout lg;
    public final RelativeLayout lock;
    public final ImageView lockIcon;
    public final RelativeLayout panasonic;
    public final RelativeLayout philips;
    /**
     * The hub's one RecyclerView; BrandAdapter is the adapter that fills the hub's brand rows, one
     * BrandItem name per row.
     */
    public final RecyclerView recycler;
    public final RelativeLayout relative;
    public final RelativeLayout roku;
    public final RelativeLayout samsung;
    public final RelativeLayout search;
    public final ImageView searchIcon;
    public final ImageView searchIconSecondary;
    public final RelativeLayout sharp;
    public final RelativeLayout sony;
    public final RelativeLayout tcl;
    public final ImageView themes;
    public final RelativeLayout toshiba;
    public final RelativeLayout vizio;

    /**
     * Twenty-five arguments stored in the same order as the fields. Most of them are
     * RelativeLayouts, so swapping two brand rows still compiles and only shows up on screen; any
     * change must keep the parameter order and the assignments in step.
     */
    public MainBinding(RelativeLayout rootView, LinearLayout adLine, RelativeLayout android, ImageView back,
            ImageView feeback, RelativeLayout hisense, RelativeLayout ir, RelativeLayout lg,
            RelativeLayout lock, ImageView lockIcon, RelativeLayout panasonic, RelativeLayout philips,
            RecyclerView recycler, RelativeLayout relative, RelativeLayout roku, RelativeLayout samsung,
            RelativeLayout search, ImageView searchIcon, ImageView searchIconSecondary,
            RelativeLayout sharp, RelativeLayout sony, RelativeLayout tcl, ImageView themes,
            RelativeLayout toshiba, RelativeLayout vizio) {
        this.rootView = rootView;
        this.adLine = adLine;
        this.android = android;
        this.back = back;
        this.feeback = feeback;
        this.hisense = hisense;
        this.ir = ir;
        this.lg = lg;
        this.lock = lock;
        this.lockIcon = lockIcon;
        this.panasonic = panasonic;
        this.philips = philips;
        this.recycler = recycler;
        this.relative = relative;
        this.roku = roku;
        this.samsung = samsung;
        this.search = search;
        this.searchIcon = searchIcon;
        this.searchIconSecondary = searchIconSecondary;
        this.sharp = sharp;
        this.sony = sony;
        this.tcl = tcl;
        this.themes = themes;
        this.toshiba = toshiba;
        this.vizio = vizio;
    }

    /**
     * Returns the same root view that was passed to the constructor.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
