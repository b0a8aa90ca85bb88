/*
 * Plain holder of four views of the AC-remote search screen. It implements no ViewBinding, so
 * callers take the root from the field root, which every other binding here names rootView.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of activity_search_acremote.
 */
public final class SearchACRemoteBinding {
    public final ConstraintLayout root;
    public final ImageView back;
    public final ImageView comingImage;
    public final Guideline guide;

    public SearchACRemoteBinding(ConstraintLayout root, ImageView back, ImageView comingImage, Guideline guide) {
        this.root = root;
        this.back = back;
        this.comingImage = comingImage;
        this.guide = guide;
    }
}
