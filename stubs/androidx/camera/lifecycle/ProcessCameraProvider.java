// Stand-in for CameraX (the camera is a device Robolectric does not have, and the served CameraX
// needs a newer Kotlin and a dozen more libraries): the process's one camera provider. It binds
// use cases to the stand-in back camera. When their screen stops, the camera closes and its
// torch goes out, as a real one does; when the screen is destroyed they are unbound.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider instance = new ProcessCameraProvider();

    // The device's back camera and the use cases bound to it now.
    public final Camera backCamera = new Camera();
    public final List<UseCase> bound = new ArrayList<>();

    /**
     * The context is ignored and may be null here, whereas CameraX requires one.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(instance);
    }

    /**
     * The selector is ignored, so every call hands out the one back camera. Binding the same use
     * case again adds it to bound a second time.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, final UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.camera = backCamera;
            bound.add(useCase);
            if (useCase instanceof Preview && ((Preview) useCase).surfaceProvider != null) {
                ((Preview) useCase).surfaceProvider.onSurfaceRequested(new SurfaceRequest(backCamera));
            }
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_STOP) backCamera.cameraControl.enableTorch(false);
                if (event == Lifecycle.Event.ON_DESTROY) unbind(useCases);
            }
        });
        return backCamera;
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : Arrays.asList(useCases)) {
            useCase.camera = null;
            bound.remove(useCase);
        }
    }

    public void unbindAll() {
        unbind(bound.toArray(new UseCase[0]));
    }
}
