// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. Focus and metering at one point.
package androidx.camera.core;

/**
 * Holds a single point, without CameraX's metering modes or its auto-cancel.
 */
public final class FocusMeteringAction {
    public final MeteringPoint point;

    FocusMeteringAction(Builder builder) {
        this.point = builder.point;
    }

    public static final class Builder {
        final MeteringPoint point;

        public Builder(MeteringPoint point) {
            this.point = point;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
