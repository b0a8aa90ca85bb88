/*
 * Shadow for Activity.finishAffinity that raises a static flag after the usual behaviour;
 * Navigator.follow clears the flag and finishes every screen on its stack.
 */
package launcher;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric's finishAffinity finishes only the screen that calls it; on a phone it finishes the
 * whole task below it too. This notes the call so the Navigator closes the task as Android would.
 */
@Implements(Activity.class)
public class ShadowTaskActivity extends ShadowActivity {
    /**
     * Shared by all activities and cleared only by Navigator.
     */
    static boolean affinityFinished;

    @Implementation
    protected void finishAffinity() {
        super.finishAffinity();
        affinityFinished = true;
    }
}
