/*
 * Bridges the magnifier's camera-provider future to its startCamera call, reading the finished
 * result and passing the provider on.
 */
package com.aldenex.android.tvremote.remote.controller.Activities.helpers;

import com.aldenex.android.tvremote.remote.controller.Activities.Tools.Magnifier;

import java.util.concurrent.ExecutionException;

/**
 * Runs on the main thread once the magnifier's camera provider is ready, and starts the camera.
 */
public final class CameraReadyRunnable implements Runnable {
    public final Magnifier magnifier;

    public CameraReadyRunnable(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    @Override
    public void run() {
        try {
            // Because this runs after the future completes, get() returns without blocking; an
            // ExecutionException here means obtaining the provider failed.
            magnifier.startCamera(magnifier.cameraFuture.get());
        } catch (ExecutionException | InterruptedException e) {
            // Without a provider there is no camera; the screen stays without a picture.
            e.printStackTrace();
        }
    }
}
