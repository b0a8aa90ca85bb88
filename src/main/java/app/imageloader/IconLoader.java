/*
 * Fetches one channel icon per call of decode and turns it into a bitmap sized to the grid cell.
 * decode runs the request synchronously and copies the returned bytes into a temporary file in the
 * app cache folder. It then decodes from that file's descriptor with the shared ImageCacheHolder
 * and deletes the file on every path out. The constructor fixes a square target and turns on the
 * fade, so one loader serves one cell size.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.device.DeviceSessionHelper;
import app.ecp.EcpCall;
import app.misc.TaskWorker;
import app.parse.ResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loads channel icons from the Roku (GET {device}/query/icon/{id}) at the grid's cell size, with
 * the cache RokuApps gives it. Icons fade in over the loading image.
 */
public final class IconLoader extends TaskWorker {
    public ImageOptions options;
    public final File downloadDir;

    /**
     * size is used for both sides: a 200 px cell gives a 200 x 200 target.
     */
    public IconLoader(Context context, int size) {
        this.lock = new Object();
        this.resources = context.getResources();
        this.downloadDir = context.getCacheDir();
        this.targetWidth = size;
        this.targetHeight = size;
        this.fadeIn = true;
    }

    @Override
    public Bitmap decode(Object data) {
        File file = null;
        try {
            // Parser kind 1 returns the response bytes as they came.
            DeviceSessionHelper query = new DeviceSessionHelper(new EcpCall(String.valueOf(data), 4), new ResponseParser(1), 0);
            // When the request yields no bytes, decode returns null before any temp file exists,
            // so finally has nothing to delete.
            ByteArrayOutputStream bytes = (ByteArrayOutputStream) query.sendRequest().value;
            if (bytes == null) {
                return null;
            }
            // decodeSampled reads a file descriptor, so the download goes through a file.
            file = File.createTempFile("icon", null, downloadDir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            }
            try (FileInputStream in = new FileInputStream(file)) {
                // The cast means cache must hold an ImageCacheHolder when decode runs; decoding
                // finishes while the file still exists, before finally deletes it.
                return decodeSampled(in.getFD(), targetWidth, targetHeight, (ImageCacheHolder) cache);
            }
        } catch (IOException e) {
            Log.e("IconLoader", "decode - " + e);
            // A failure while downloading, writing or reading yields null, the same result as a
            // request that returned no bytes.
            return null;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }
}
