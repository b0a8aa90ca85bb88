// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. The back camera, as bindToLifecycle hands it out.
package androidx.camera.core;

/**
 * Camera is an interface in CameraX. Here it is a class that fixes pictures at 640x480.
 */
public final class Camera {
    // The size of the pictures it takes.
    static final int WIDTH = 640;
    static final int HEIGHT = 480;

    public final CameraControl cameraControl = new CameraControl();

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
