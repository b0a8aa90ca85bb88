/*
 * Runnable for the splash screen that calls SplashActivity.loadAdThenProceed on its activity. Mode
 * 0 and every other mode do exactly the same, so the mode does not change the result.
 */
package app.remote.click;

import com.aldenex.android.tvremote.remote.controller.Activities.SplashActivity;

public final class SplashRunnable implements Runnable {
    public final int mode;
    public final SplashActivity target;

    public SplashRunnable(SplashActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SplashActivity target = this.target;
        switch (mode) {
            case 0:
                SplashActivity.loadAdThenProceed(target);
                return;
            default:
                SplashActivity.loadAdThenProceed(target);
                return;
        }
    }
}
