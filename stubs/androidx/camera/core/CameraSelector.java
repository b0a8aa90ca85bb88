// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. Which camera to bind; the stand-in device has only the back one.
package androidx.camera.core;

/**
 * There is no Builder or DEFAULT_FRONT_CAMERA here, unlike CameraX.
 */
public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    public final int lensFacing;

    CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
