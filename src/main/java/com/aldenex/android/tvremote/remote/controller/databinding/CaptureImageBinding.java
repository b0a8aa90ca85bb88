/*
 * Holds the capture screen's views, already found, as final fields, with getRoot returning the
 * root for setContentView. CameraProviderListener reaches previewView through the screen's
 * binding, and BannerAdListener reaches the banner frame by id.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_capture_image, bound by the screen itself (it checks each one is there).
 */
public final class CaptureImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * BannerAdListener puts CaptureImage's bannerAd here, or hides the frame for a premium user.
     */
    public final FrameLayout bannerFrag;
    public final Button btnCapture;
    public final ImageView flash;
    public final TextView loading;
    /**
     * CameraProviderListener hands this view's surface provider to the back camera's Preview, so
     * the picture appears here once the provider is ready and bound.
     */
    public final PreviewView previewView;
    public final ProgressBar progress;
    public final TextView text;

    public CaptureImageBinding(ConstraintLayout rootView, FrameLayout bannerFrag,
            Button btnCapture, ImageView flash, TextView loading, PreviewView previewView,
            ProgressBar progress, TextView text) {
        this.rootView = rootView;
        this.bannerFrag = bannerFrag;
        this.btnCapture = btnCapture;
        this.flash = flash;
        this.loading = loading;
        this.previewView = previewView;
        this.progress = progress;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
