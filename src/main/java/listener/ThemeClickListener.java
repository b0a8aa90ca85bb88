/*
 * Handles the wallpaper preview's two buttons by mode, reading the viewer's url and preferences
 * directly.
 */
package listener;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Themes.ThemeViewer;
import com.aldenex.android.tvremote.remote.controller.R;

/**
 * The wallpaper preview's taps: 0 the back image (the screen's back, with its ad), 1 apply: the
 * previewed url becomes the remotes' background, which they read from "theme" each time they
 * show.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeViewer activity;
    public final int mode;

    public ThemeClickListener(ThemeViewer activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // This goes through onBackPressed, so the viewer's own back handling runs just as
                // if Back were pressed.
                activity.onBackPressed();
                break;
            default:
                // Any mode other than 0 applies the wallpaper. The url is saved before finish, so
                // the remote shown next reads the new value.
                activity.themePrefs.putString("theme", activity.url);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }
}
