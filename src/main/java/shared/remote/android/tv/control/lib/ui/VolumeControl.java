/*
 * Shows a level on a progress bar. setSoundLevel makes the bar visible and sets its progress, so
 * the level is read against the bar's own max. clear zeroes the bar and makes it INVISIBLE, which
 * keeps its space in the layout.
 */
package shared.remote.android.tv.control.lib.ui;

import android.view.View;
import android.widget.ProgressBar;

/**
 * The TV's volume on the remote screen: a bar shown while the TV reports a level.
 */
public final class VolumeControl {
    public final ProgressBar bar;

    public VolumeControl(ProgressBar bar) {
        this.bar = bar;
    }

    public void clear() {
        bar.setProgress(0);
        bar.setVisibility(View.INVISIBLE);
    }

    public void setSoundLevel(int level) {
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(level);
    }
}
