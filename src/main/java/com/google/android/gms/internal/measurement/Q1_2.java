package com.google.android.gms.internal.measurement;

import androidx.lifecycle.Observer;

import listener.ActionListener;

/**
 * The app's callbacks merged into one class the way R8 left them (the package is R8's choice):
 * steps after the ad gate, the exit screen's menu choice and LiveData observers. The kind picks
 * what runs and what target is.
 */
public final class Q1_2 implements ActionListener, Observer {
    public final Object target;
    public final int kind;

    public Q1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 16: // FeaturesClickListener mode 2 (home tile)
                break;
            case 17: // FeaturesClickListener default (home tile)
                break;
            case 18: // LgRemoteButtonClickListener exit
                break;
            case 19: // MoreActivity menu entry (through ItemListAdapter / BackClickListener 13)
                break;
            case 23: // PairRoku back
                break;
            case 25: // ImageViewActivity back
                break;
            default:
                break;
        }
    }

    // LiveData results of MyRemotes (kinds 20, 21, 22).
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            default:
                break;
        }
    }
}
