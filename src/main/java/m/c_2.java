package m;

import android.app.Dialog;
import android.view.View;

import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;

/**
 * Click handlers merged into one class the way R8 left them (the package is R8's choice): the
 * kind picks what runs, a and b are what that kind works on.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object a;
    public final Object b;

    public c_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The theme sheet's Done (FeaturesActivity.showOptionsDialog): the dark card sets
                // isRunning, the light card isInitialized, so isRunning is the new "Theme".
                FeaturesActivity activity = (FeaturesActivity) a;
                activity.prefs.putBoolean("Theme", activity.isRunning);
                ((Dialog) b).dismiss();
                // The theme is applied in onCreate, so the screen is built again to show it.
                activity.recreate();
                return;
            }
            default:
                return;
        }
    }
}
