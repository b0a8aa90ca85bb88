/*
 * Runnable that hides the pairing screen's views and then starts pairing. Both switch branches do
 * the same thing, so mode does not change the behaviour, and each path hides the views before
 * startPairing.
 */
package app.roku.ui;

import com.aldenex.android.tvremote.remote.controller.Activities.Roku.PairRoku;

public final class PairRokuRunnable implements Runnable {
    public final int mode;
    public final PairRoku activity;

    public PairRokuRunnable(PairRoku activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        PairRoku pairRoku = activity;
        switch (mode) {
            case 0:
                pairRoku.setViewsHidden(true);
                PairRoku.startPairing(pairRoku);
                break;
            default:
                pairRoku.setViewsHidden(true);
                PairRoku.startPairing(pairRoku);
                break;
        }
    }
}
