/*
 * Dispatches the screen-mirroring hub's buttons by a mode fixed at construction, and provides the
 * cast-screen opener the media viewers share. The mirroring taps go straight to the system cast
 * screen through the hub's result launchers. The audio, photo and video taps first pass through
 * the interstitial ad manager, which runs a callback afterward. Photos use this listener itself as
 * that callback through onAction, while audio and video wrap a small holder in a MultiTypeCallback
 * tagged with a kind number.
 */
package mirror;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ImagesScreen;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.Setting;
import com.aldenex.android.tvremote.remote.controller.R;

import app.ads.InterstitialAdManager;
import app.services.MultiTypeCallback;
import listener.ActionListener;

/**
 * The screen-mirroring hub's taps: 0 start mirroring, 1 stop mirroring, 2 audio, 3 photos,
 * 4 videos, 5 settings, 6 back. Mirroring itself is the phone's: both mirroring taps open the
 * system's cast screen, where the user picks or drops the TV.
 */
public final class MirrorClickListener implements View.OnClickListener, ActionListener {
    public final ScreenMirror activity;
    public final int mode;

    public MirrorClickListener(ScreenMirror activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Start and stop open the same screen; they differ only in which of the hub's
                // launchers receives the result.
                openCastScreen(activity, activity.startMirrorLauncher);
                break;
            case 1:
                openCastScreen(activity, activity.stopMirrorLauncher);
                break;
            case 2:
                InterstitialAdManager.showAdIfNeeded(activity, false, new MultiTypeCallback(new AudioCallback(this), 25));
                break;
            case 3:
                // This listener is itself the ActionListener, so onAction below opens photos once
                // the ad step is done.
                InterstitialAdManager.showAdIfNeeded(activity, false, this);
                break;
            case 4:
                InterstitialAdManager.showAdIfNeeded(activity, false, new MultiTypeCallback(new VideosCallback(this), 24));
                break;
            case 5:
                // Setting's back returns to a new ScreenMirror when it sees this extra.
                activity.startActivity(new Intent(activity, Setting.class).putExtra("Screen", "Screen_Mirror"));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // The hub finishes after starting settings, so back from settings cannot simply
                // pop to it.
                activity.finish();
                break;
            default:
                // Mode 6 and any unknown mode run the leave callback at once, with no ad step in
                // between.
                new MultiTypeCallback(new ScreenMirrorCallback(activity), 23).onAction();
                break;
        }
    }

    // Photos, once the ad is over.
    @Override
    public void onAction() {
        activity.startActivity(new Intent(activity, ImagesScreen.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Phones name their cast screen differently: the Wi-Fi display settings, Samsung's picker,
     * the Miracast settings, then the cast settings. The first one the phone has is opened,
     * through the hub's result launcher when there is one.
     */
    public static void openCastScreen(Activity activity, ActivityResultLauncher<Intent> launcher) {
        Intent[] intents = {
                new Intent("android.settings.WIFI_DISPLAY_SETTINGS"),
                new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"),
                new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.SettingsMiracastSettingsActivity")),
                new Intent("android.settings.CAST_SETTINGS")};
        // Order matters: the first intent that launches wins, so earlier entries take priority on
        // phones that answer several of them.
        for (Intent intent : intents) {
            try {
                if (launcher != null) {
                    launcher.launch(intent);
                } else {
                    activity.startActivity(intent);
                }
                // If every intent throws, the loop ends and the tap does nothing, with no message
                // to the user.
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // Not on this phone: try the next name.
            }
        }
    }
}
