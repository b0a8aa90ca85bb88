// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. A point of the picture, each coordinate 0..1.
package androidx.camera.core;

/**
 * CameraX's point also carries a size, and this one has none.
 */
public final class MeteringPoint {
    public final float x;
    public final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
