package com.google.android.material.datepicker;

import android.view.View;

import listener.ActionListener;

/**
 * Row clicks of the language and TV lists, the way R8 left them (the package is R8's choice):
 * b is the row's position, c the adapter, the mode picks what runs.
 */
public final class w_2 implements View.OnClickListener, ActionListener {
    public final int b;
    public final Object c;
    public final int mode;

    public w_2(Object adapter, int position, int mode) {
        this.c = adapter;
        this.b = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 5: // LanguageAdapter mode 0: a TV found by SearchSmartTV
                break;
            case 6: // LanguageAdapter mode 1: a language
                break;
            default:
                break;
        }
    }

    // After the ad gate (app/remote/click/TaskDispatcher default kind).
    @Override
    public void onAction() {
    }
}
