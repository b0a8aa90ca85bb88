/*
 * Countdown for the splash screen that ticks every second. It calls
 * SplashActivity.loadAdThenProceed either when time runs out or on the first tick after
 * InterstitialAdStore reports the ad load finished.
 */
package app.remote.click;

import android.os.CountDownTimer;

import app.ads.InterstitialAdStore;

import com.aldenex.android.tvremote.remote.controller.Activities.SplashActivity;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        SplashActivity.loadAdThenProceed(activity);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Stop waiting early once the ad load has finished
        if (InterstitialAdStore.isLoadFinished) {
            SplashActivity activity = this.activity;
            // Cancelling the activity's timer before proceeding stops further ticks, and, when
            // that timer is this one, also the later onFinish call.
            activity.timer.cancel();
            SplashActivity.loadAdThenProceed(activity);
        }
    }
}
