// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. The live picture: once bound, it asks its surface provider for a surface to show on.
package androidx.camera.core;

public final class Preview extends UseCase {
    public SurfaceProvider surfaceProvider;

    Preview(Builder builder) {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        if (camera != null && surfaceProvider != null) surfaceProvider.onSurfaceRequested(new SurfaceRequest(camera));
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    /**
     * Takes no settings, unlike CameraX's Builder, which sets target rotation and resolution.
     */
    public static final class Builder {
        public Preview build() {
            return new Preview(this);
        }
    }
}
