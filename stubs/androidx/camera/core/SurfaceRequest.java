// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. A bound preview's request for a surface, from the camera that will draw on it.
package androidx.camera.core;

import android.util.Size;

public final class SurfaceRequest {
    public final Camera camera;

    public SurfaceRequest(Camera camera) {
        this.camera = camera;
    }

    /**
     * Always 640x480 here. In CameraX this is the size chosen for the device.
     */
    public Size getResolution() {
        return new Size(Camera.WIDTH, Camera.HEIGHT);
    }
}
