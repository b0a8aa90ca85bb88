/*
 * On each run, posts work to the activity's UI thread that copies the player's position, duration
 * and buffered position into the position label and the time bar. The switch has only a default
 * branch, so this update runs whatever the kind. target must be a PlayerActivity, or the cast
 * throws.
 */
package tasks;

import com.aldenex.android.tvremote.remote.controller.PlayerActivity;
import com.aldenex.android.tvremote.remote.controller.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * A screen's repeating step, run by a background scheduler; the kind picks which. 28:
 * PlayerActivity's once-a-second progress tick (position label and time bar).
 */
public final class ActivityTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                PlayerActivity activity = (PlayerActivity) target;
                // The player and the views belong to the main thread, so the tick is handed to it.
                activity.runOnUiThread(() -> {
                    // A null player means none is set up at the moment the posted work runs, so
                    // this tick skips.
                    if (activity.player == null) {
                        return;
                    }
                    activity.positionText.setText(PlayerActivity.formatTime(activity.player.getCurrentPosition()));
                    // The time bar is looked up again on every tick rather than kept between
                    // ticks.
                    DefaultTimeBar timeBar = activity.findViewById(R.id.custom_default_time_bar);
                    timeBar.setDuration(activity.player.getDuration());
                    timeBar.setPosition(activity.player.getCurrentPosition());
                    timeBar.setBufferedPosition(activity.player.getBufferedPosition());
                });
                break;
            }
        }
    }
}
