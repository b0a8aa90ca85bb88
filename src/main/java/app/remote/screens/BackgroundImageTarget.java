/*
 * Puts a loaded image behind the connectivity screen. When a load finishes, onLoaded sets the
 * result as the background of the screen's root layout. When the load is cleared, the current
 * background stays as it is. The screen and a mode value are fixed at construction and read on
 * each callback.
 */
package app.remote.screens;

import android.graphics.drawable.Drawable;

import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

import imaging.LoadTarget;

public final class BackgroundImageTarget extends LoadTarget {
    public final int mode;
    public final SmartTVConnectivity connectivity;

    public BackgroundImageTarget(SmartTVConnectivity connectivity, int mode) {
        this.mode = mode;
        this.connectivity = connectivity;
    }

    @Override
    public final void onCleared(Drawable drawable) {
    }

    @Override
    public final void onLoaded(Object resource) {
        SmartTVConnectivity connectivity = this.connectivity;
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // The cast assumes the loader delivers a Drawable; any other resource type throws
                // ClassCastException here, before the background is touched.
                Drawable drawable = (Drawable) resource;
                switch (mode) {
                    case 0:
                        connectivity.binding.rootLayout.setBackground(drawable);
                        break;
                    default:
                        connectivity.binding.rootLayout.setBackground(drawable);
                        break;
                }
                break;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                switch (mode) {
                    case 0:
                        connectivity.binding.rootLayout.setBackground(drawable);
                        break;
                    default:
                        connectivity.binding.rootLayout.setBackground(drawable);
                        break;
                }
                break;
            }
        }
    }
}
