// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. A use case (preview, still capture) knows the camera it is bound to.
package androidx.camera.core;

/**
 * The bound camera is a public field here. CameraX exposes no such field.
 */
public abstract class UseCase {
    // Set by ProcessCameraProvider.bindToLifecycle, cleared by unbind.
    public Camera camera;
}
