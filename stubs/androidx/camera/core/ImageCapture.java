// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): one back camera that records what the screens
// ask of it. Still pictures: takePicture writes a JPEG of the camera's plain grey picture into the
// given file on the given executor and reports there, as CameraX does.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    // The number of pictures taken, for tests.
    public int pictureCount;

    ImageCapture(Builder builder) {
    }

    public void takePicture(final OutputFileOptions options, Executor executor, final OnImageSavedCallback callback) {
        final Camera boundCamera = camera;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (boundCamera == null) {
                    callback.onError(new ImageCaptureException("Not bound to a valid Camera", null));
                    return;
                }
                if (options.file == null) {
                    callback.onError(new ImageCaptureException("No file to save the picture to", null));
                    return;
                }
                // Always saves the same grey 640x480 picture, whereas CameraX saves what the
                // sensor sees.
                Bitmap picture = Bitmap.createBitmap(Camera.WIDTH, Camera.HEIGHT, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.GRAY);
                try (OutputStream out = new FileOutputStream(options.file)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    callback.onError(new ImageCaptureException("Failed to write the picture", e));
                    return;
                }
                pictureCount++;
                callback.onImageSaved(new OutputFileResults(Uri.fromFile(options.file)));
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /**
     * Only a file target here. CameraX's OutputFileOptions can also write to a ContentResolver or
     * an OutputStream, with metadata.
     */
    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /**
     * Takes no settings, unlike CameraX's Builder, which sets capture mode, flash mode and target
     * rotation.
     */
    public static final class Builder {
        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
