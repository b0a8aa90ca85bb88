// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. Why a picture was not saved.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    /**
     * Carries no error code, unlike CameraX, whose constructor and getImageCaptureError take one.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
