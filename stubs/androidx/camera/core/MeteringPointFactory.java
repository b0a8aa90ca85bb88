// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. Turns a tap on a view into a point of the picture.
package androidx.camera.core;

public abstract class MeteringPointFactory {
    protected abstract float[] convertPoint(float x, float y);

    /**
     * There is no createPoint with a size here, unlike CameraX.
     */
    public final MeteringPoint createPoint(float x, float y) {
        float[] point = convertPoint(x, y);
        return new MeteringPoint(point[0], point[1]);
    }
}
