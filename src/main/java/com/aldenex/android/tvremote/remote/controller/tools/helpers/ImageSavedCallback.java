/*
 * Finishes a still capture for CaptureImage. On success it copies the file the camera wrote into
 * the private images folder under the same name and deletes the camera's file only if the copy
 * completed; either way, finish closes the screen's save dialog and shows a toast on the main
 * thread. Each capture needs its own instance, since photoFile is fixed at construction.
 */
package com.aldenex.android.tvremote.remote.controller.tools.helpers;

import android.content.Context;
import android.widget.Toast;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.aldenex.android.tvremote.remote.controller.Activities.Tools.CaptureImage;
import com.aldenex.android.tvremote.remote.controller.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hears how a capture went, on the capture's worker thread. The camera writes into the app's
 * external Pictures folder, but the private gallery lists the app's private "images" folder, so
 * the photo is moved there (copied and deleted: the two folders may be on different storage).
 * The saving dialog is closed on the main thread either way.
 */
public final class ImageSavedCallback implements ImageCapture.OnImageSavedCallback {
    public final CaptureImage activity;
    public final File photoFile;

    public ImageSavedCallback(CaptureImage activity, File photoFile) {
        this.activity = activity;
        this.photoFile = photoFile;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        // getDir creates the private folder if needed; a file already there under the same name is
        // overwritten by the FileOutputStream.
        File saved = new File(activity.getDir("images", Context.MODE_PRIVATE), photoFile.getName());
        boolean moved;
        try (InputStream in = new FileInputStream(photoFile); OutputStream out = new FileOutputStream(saved)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at the end of the file;
            // try-with-resources closes both streams even when a write fails.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            moved = true;
        } catch (IOException e) {
            e.printStackTrace();
            moved = false;
        }
        // The camera's file is deleted only after a full copy; after a failed copy it stays where
        // the camera wrote it.
        if (moved) photoFile.delete();
        finish(moved ? R.string.tools_saved : R.string.tools_save_failed);
    }

    @Override
    public void onError(ImageCaptureException exception) {
        exception.printStackTrace();
        finish(R.string.tools_save_failed);
    }

    /**
     * Posts to the main thread because both callbacks run on the capture's worker thread, where
     * dialogs and toasts cannot be touched; the null and isShowing checks let a capture finish
     * after the dialog is gone.
     */
    private void finish(final int message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.saveDialog != null && activity.saveDialog.isShowing()) activity.saveDialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
