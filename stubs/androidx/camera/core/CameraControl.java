// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. The camera's torch, zoom and focus: each request is kept in a field that tests
// read. A zoom outside the device's range fails, as on a real camera, and leaves the zoom as
// it was.
package androidx.camera.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    /**
     * The range is fixed at 1 to 8 here. In CameraX it comes from the device's ZoomState.
     */
    public static final float MIN_ZOOM_RATIO = 1.0f;
    public static final float MAX_ZOOM_RATIO = 8.0f;

    public boolean torchOn;
    public float zoomRatio = MIN_ZOOM_RATIO;
    public FocusMeteringAction focusAction;

    public ListenableFuture<Void> enableTorch(boolean torch) {
        torchOn = torch;
        return Futures.immediateFuture(null);
    }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        if (ratio < MIN_ZOOM_RATIO || ratio > MAX_ZOOM_RATIO) {
            return Futures.immediateFailedFuture(new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range"));
        }
        zoomRatio = ratio;
        return Futures.immediateFuture(null);
    }

    /**
     * CameraX returns a future of FocusMeteringResult. This one gives Void and only stores the
     * action.
     */
    public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
        focusAction = action;
        return Futures.immediateFuture(null);
    }
}
