/*
 * Routes the photo viewer's two buttons by a mode fixed at construction. Mode 0 defers to the
 * activity's own back handling, and any other mode opens the cast screen with no result launcher,
 * so no result comes back.
 */
package mirror;

import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ImageViewActivity;

/**
 * The photo viewer's taps: 0 back (the screen's own back), 1 the cast icon, which opens
 * the phone's cast screen.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageViewActivity activity;
    public final int mode;

    public ImageClickListener(ImageViewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                MirrorClickListener.openCastScreen(activity, null);
                break;
        }
    }
}
