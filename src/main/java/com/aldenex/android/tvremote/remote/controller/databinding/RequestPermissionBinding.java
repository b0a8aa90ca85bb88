/*
 * Holds the permission screen's views as final fields. Unlike most bindings here it does not
 * implement ViewBinding and has no getRoot, so the screen reads rootView directly. The three
 * guidelines are kept alongside the button and the two text views, and the constructor only stores
 * them.
 */
package com.aldenex.android.tvremote.remote.controller.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * The views of the permission screen.
 */
public final class RequestPermissionBinding {
    public final ConstraintLayout rootView;
    public final Button btnAllow;
    public final Guideline guide1;
    public final Guideline guide2;
    public final Guideline guide3;
    public final TextView text;
    public final TextView txt;
    public final View view;

    public RequestPermissionBinding(ConstraintLayout rootView, Button btnAllow, Guideline guide1, Guideline guide2,
            Guideline guide3, TextView text, TextView txt, View view) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.guide3 = guide3;
        this.text = text;
        this.txt = txt;
        this.view = view;
    }
}
