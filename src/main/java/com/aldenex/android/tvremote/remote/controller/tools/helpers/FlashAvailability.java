/*
 * Finds, once in the constructor, the camera service and the first camera id, which the screens
 * then read from the public fields to switch the torch. The checks only read that state, so they
 * cost nothing after construction.
 */
package com.aldenex.android.tvremote.remote.controller.tools.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

/**
 * Whether the phone has a flash the torch can use, and the camera it belongs to: the first one
 * the camera service lists. The screens switch the torch through cameraManager and cameraId.
 */
public final class FlashAvailability {
    public Context context;
    public CameraManager cameraManager;
    public String cameraId;

    public FlashAvailability(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = cameraManager.getCameraIdList();
            // An empty list leaves cameraId null, which makes isFlashAvailable return false.
            if (ids.length > 0) cameraId = ids[0];
        } catch (CameraAccessException e) {
            // No camera can be reached, so there is no torch either.
            e.printStackTrace();
        }
    }

    public boolean isFlashAvailable() {
        // Needs both a listed camera and the device's flash feature; if either is missing the
        // result is false.
        return cameraId != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    // The magnifier's name for the same check.
    public boolean isAvailable() {
        return isFlashAvailable();
    }
}
