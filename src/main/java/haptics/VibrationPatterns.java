/*
 * Builds the one-shot vibration the keys use; callers must check for API 26 first, since
 * VibrationEffect does not exist below it.
 */
package haptics;

import android.os.Build;
import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

/**
 * The short buzz a remote key gives: 50 ms at the default strength, like the plain duration used
 * below API 26.
 */
public final class VibrationPatterns {
    @RequiresApi(Build.VERSION_CODES.O)
    public static VibrationEffect getPattern() {
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
