/*
 * Finishes the capture screen's camera setup once its provider future completes. It builds a
 * Preview that feeds the screen's preview view and an ImageCapture stored on the screen, then
 * binds both to the screen's lifecycle on the back camera and keeps the result in the screen's
 * camera field. The screen's capture and flash code reads imageCapture and camera, so those fields
 * hold their new values only after this has run.
 */
package com.aldenex.android.tvremote.remote.controller.tools.helpers;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.aldenex.android.tvremote.remote.controller.Activities.Tools.CaptureImage;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Runs on the main thread once the camera provider is ready: shows the back camera's picture in
 * the preview and binds the still capture, so the flash and capture buttons have a camera.
 */
public final class CameraProviderListener implements Runnable {
    public final CaptureImage activity;
    public final ListenableFuture<ProcessCameraProvider> providerFuture;

    public CameraProviderListener(CaptureImage activity, ListenableFuture<ProcessCameraProvider> providerFuture) {
        this.activity = activity;
        this.providerFuture = providerFuture;
    }

    @Override
    public void run() {
        ProcessCameraProvider cameraProvider;
        try {
            // The future has already completed when this runs, so get returns at once or throws
            // the failure it holds.
            cameraProvider = providerFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            // Without a provider there is no camera; the screen stays without a picture.
            e.printStackTrace();
            return;
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(activity.binding.previewView.getSurfaceProvider());
        // Stored on the screen before binding, replacing any capture use case from an earlier run.
        activity.imageCapture = new ImageCapture.Builder().build();
        try {
            // A screen that comes back binds anew, so what an earlier one bound is released first.
            cameraProvider.unbindAll();
            // Tying both use cases to the activity's lifecycle opens and closes the camera with
            // the screen, with no further calls; an IllegalStateException thrown here leaves
            // camera as it was.
            activity.camera = cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, activity.imageCapture);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
