/*
 * Puts the activity's window into full screen by setting FLAG_FULLSCREEN. Passing the flag as both
 * value and mask changes only that bit and leaves every other window flag as it was.
 */
package window;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup for the splash screen, which is shown full screen.
 */
public abstract class WindowHelper {
    public static void setup(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
