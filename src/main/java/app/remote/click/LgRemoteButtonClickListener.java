/*
 * Maps a click on the LgRemote screen to one action by number: most branches give a 50 ms
 * vibration and then call one method on the activity's KeyControl, MediaControl, TVControl or
 * VolumeControl, skipping the call when that control is null. Play/pause and mute flip the
 * activity's playState and muteState between 0 and 1, so the activity holds the state that every
 * listener shares. Actions 17–19 switch which pad is visible and, unless the stored Theme flag is
 * true, swap the tab images; 16 and 20 show an interstitial ad first and leave the rest to a
 * callback.
 */
package app.remote.click;

import android.os.Vibrator;
import android.view.View;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import listener.ScreenCallback;
import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;

import app.ads.InterstitialAdManager;
import app.services.MultiTypeCallback;

/**
 * Click listener for LgRemote's buttons; {@code action} selects which button it serves.
 */
public final class LgRemoteButtonClickListener implements View.OnClickListener {

    /**
     * One per instance, fixed at construction, so each button needs its own listener with the
     * number of its branch. Values above 20 fall through to the back-key branch.
     */
    public final int action;
    public final LgRemote remote;

    public LgRemoteButtonClickListener(LgRemote activity, int action) {
        this.action = action;
        this.remote = activity;
    }

    @Override
    public final void onClick(View view) {
        // The vibrator and all controls are read from the activity at click time. A listener made
        // before those fields are set still acts once they are filled in.
        LgRemote activity = remote;
        switch (action) {
            // home
            case 0: {
                // The vibration comes before the control check, so the press is felt even when no
                // KeyControl is present and nothing is sent.
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                KeyControl keyControl = activity.keyControl;
                if (keyControl != null) {
                    keyControl.home(null);
                }
                return;
            }

            // previous media
            case 1: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                // A null MediaControl leaves this click as vibration only. The same pattern holds
                // for the other media branches below.
                MediaControl mediaControl = activity.mediaControl;
                if (mediaControl != null) {
                    mediaControl.previous(null);
                    return;
                }
                return;
            }

            // rewind
            case 2: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                MediaControl mediaControl2 = activity.mediaControl;
                if (mediaControl2 != null) {
                    mediaControl2.rewind(null);
                    return;
                }
                return;
            }

            // fast forward
            case 3: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                MediaControl mediaControl3 = activity.mediaControl;
                if (mediaControl3 != null) {
                    mediaControl3.fastForward(null);
                    return;
                }
                return;
            }

            // next media
            case 4: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                MediaControl mediaControl4 = activity.mediaControl;
                if (mediaControl4 != null) {
                    mediaControl4.next(null);
                    return;
                }
                return;
            }

            // play/pause toggle
            case 5:
                // playState is kept by the activity and not read back from the TV. Zero sends play
                // and moves to 1; any other value, such as 2, sends pause and resets to 0.
                // Example: starting at 0, three presses send play, pause, play.
                if (activity.playState == 0) {
                    MediaControl mediaControl5 = activity.mediaControl;
                    if (mediaControl5 != null) {
                        mediaControl5.play(null);
                    }
                    // The state flips even when mediaControl is null, so a press with no
                    // connection still changes which command the next press sends.
                    activity.playState = 1;
                    return;
                }
                MediaControl mediaControl6 = activity.mediaControl;
                if (mediaControl6 != null) {
                    mediaControl6.pause(null);
                }
                activity.playState = 0;
                return;

            // power off
            case 6:
                // Like play/pause, this branch skips the vibration. A null PowerControl makes the
                // click do nothing at all.
                PowerControl powerControl = activity.powerControl;
                if (powerControl != null) {
                    powerControl.powerOff(null);
                    return;
                }
                return;

            // mute toggle
            case 7: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                // Same two-state pattern as playState: 0 sends setMute(true) and moves to 1, any
                // other value sends setMute(false) and moves to 0. The flip happens even when
                // volumeControl is null.
                if (activity.muteState == 0) {
                    VolumeControl volumeControl = activity.volumeControl;
                    if (volumeControl != null) {
                        volumeControl.setMute(true, null);
                    }
                    activity.muteState = 1;
                    return;
                }
                VolumeControl volumeControl2 = activity.volumeControl;
                if (volumeControl2 != null) {
                    volumeControl2.setMute(false, null);
                }
                activity.muteState = 0;
                return;
            }

            // channel up
            case 8: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                // A null tvControl leaves channel up and channel down as vibration only.
                TVControl tVControl = activity.tvControl;
                if (tVControl != null) {
                    tVControl.channelUp(null);
                    return;
                }
                return;
            }

            // channel down
            case 9: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                TVControl tVControl2 = activity.tvControl;
                if (tVControl2 != null) {
                    tVControl2.channelDown(null);
                    return;
                }
                return;
            }

            // volume up
            case 10: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                // Volume up and down send one step each through volumeControl and, unlike mute,
                // keep no state here.
                VolumeControl volumeControl3 = activity.volumeControl;
                if (volumeControl3 != null) {
                    volumeControl3.volumeUp(null);
                    return;
                }
                return;
            }

            // volume down
            case 11: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                VolumeControl volumeControl4 = activity.volumeControl;
                if (volumeControl4 != null) {
                    volumeControl4.volumeDown(null);
                    return;
                }
                return;
            }

            // arrow up
            case 12: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                KeyControl keyControl = activity.keyControl;
                if (keyControl != null) {
                    keyControl.up(null);
                    return;
                }
                return;
            }

            // arrow down
            case 13: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                KeyControl keyControl2 = activity.keyControl;
                if (keyControl2 != null) {
                    keyControl2.down(null);
                    return;
                }
                return;
            }

            // arrow right
            case 14: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                KeyControl keyControl3 = activity.keyControl;
                if (keyControl3 != null) {
                    keyControl3.right(null);
                    return;
                }
                return;
            }

            // arrow left
            case 15: {
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                KeyControl keyControl4 = activity.keyControl;
                if (keyControl4 != null) {
                    keyControl4.left(null);
                    return;
                }
                return;
            }

            // shows an ad first; the callback continues afterwards
            case 16:
                // Passes this listener and 18 to ScreenCallback. The work after the ad is left to
                // that callback, and this branch itself changes nothing on screen.
                InterstitialAdManager.showAdIfNeeded(activity, false, new ScreenCallback(this, 18));
                return;

            // selects the number pad tab
            case 17:
                // selectTab runs before the Theme check, so the chosen tab is marked whether or
                // not the image swap below happens.
                LgRemote.selectTab(activity, activity.binding.numberTab);
                // With Theme false, all three tab images are replaced by fixed drawables; with
                // Theme true, they are left unchanged.
                if (!activity.prefs.getBoolean("Theme")) {
                    activity.binding.touchTab.setImageResource(2131231569);
                    activity.binding.menuTab.setImageResource(2131231469);
                    activity.binding.numberTab.setImageResource(2131230955);
                }
                // Hides the touch pad and shows the shared container, then shows numberPad and
                // hides menuPad inside it. INVISIBLE (4) keeps each hidden view's space in the
                // layout, unlike GONE.
                activity.touchPad.setVisibility(4);
                activity.binding.padContainer.setVisibility(0);
                activity.binding.menuPad.setVisibility(4);
                activity.binding.numberPad.setVisibility(0);
                return;

            // selects the menu pad tab
            case 18:
                LgRemote.selectTab(activity, activity.binding.menuTab);
                if (!activity.prefs.getBoolean("Theme")) {
                    activity.binding.touchTab.setImageResource(2131231569);
                    activity.binding.numberTab.setImageResource(2131230952);
                    activity.binding.menuTab.setImageResource(2131231470);
                }
                // Mirrors the number tab: the container stays visible and only the pad shown
                // inside it is swapped.
                activity.touchPad.setVisibility(4);
                activity.binding.padContainer.setVisibility(0);
                activity.binding.numberPad.setVisibility(4);
                activity.binding.menuPad.setVisibility(0);
                return;

            // selects the touch pad tab
            case 19:
                LgRemote.selectTab(activity, activity.binding.touchTab);
                if (!activity.prefs.getBoolean("Theme")) {
                    activity.binding.numberTab.setImageResource(2131230952);
                    activity.binding.menuTab.setImageResource(2131231469);
                    activity.binding.touchTab.setImageResource(2131231572);
                }
                // numberPad and menuPad are left as they were inside the hidden container; actions
                // 17 and 18 set both again when the container comes back.
                activity.binding.padContainer.setVisibility(4);
                activity.touchPad.setVisibility(0);
                return;

            // shows an ad first; the callback continues afterwards
            case 20:
                // Same deferral as 16, but through a MultiTypeCallback built with 16.
                InterstitialAdManager.showAdIfNeeded(activity, false, new MultiTypeCallback(this, 16));
                return;

            // back button
            default: {
                // Reached by 21 and every other value not listed, so an unexpected action number
                // sends back instead of being ignored.
                Vibrator vibrator = activity.vibrator;
                if (vibrator != null) {
                    vibrator.vibrate(50L);
                }
                KeyControl keyControl5 = activity.keyControl;
                if (keyControl5 != null) {
                    keyControl5.back(null);
                    return;
                }
                return;
            }
        }
    }
}
