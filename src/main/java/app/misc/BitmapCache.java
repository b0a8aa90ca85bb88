/*
 * Base for image loaders that decode bitmaps and manage an image cache kept in the untyped cache
 * field. decodeSampled reads the image bounds and picks a power-of-two sample size. When the cache
 * holder offers reusable bitmaps, it decodes into one of them. Subclasses supply decode.
 * clearCache, close and flush act on the holder's disk cache under its diskCacheLock, and close
 * drops the holder so later cache calls do nothing. notifyWaiters releases threads waiting on
 * lock.
 */
package app.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.cache.MemoryCache;
import app.imageloader.DiskCache;
import app.imageloader.ImageCacheHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Set;

public abstract class BitmapCache {
    public Bitmap loadingBitmap;
    /**
     * Holds an ImageCacheHolder when set; every cache method casts it and does nothing while it is
     * null.
     */
    public Object cache;
    /** The Resources the loaded drawables are made with. */
    public Object resources;
    /**
     * Monitor for pending; it must be non-null before notifyWaiters is called.
     */
    public Object lock;
    public boolean fadeIn;
    public boolean closed;
    public boolean pending;
    // The width and height decode samples down to (RokuAppsLayoutListener sets both to the cell).
    public int targetWidth;
    public int targetHeight;

    public BitmapCache() {
    }

    public static Bitmap decodeSampled(FileDescriptor fileDescriptor, int reqWidth, int reqHeight, ImageCacheHolder holder) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
        int height = opts.outHeight;
        int width = opts.outWidth;
        int sampleSize = 1;
        // Example: a 4000x3000 image requested at 1000x750 leaves the first loop at 2, since
        // 1500/2 is not above 750. The second loop starts with 6,000,000 pixels against a limit of
        // 1,500,000 and doubles twice, giving 8 and a 500x375 result.
        if (height > reqHeight || width > reqWidth) {
            // Double the sample size while the halved dimensions still exceed the request
            for (int halfHeight = height / 2, halfWidth = width / 2; halfHeight / sampleSize > reqHeight && halfWidth / sampleSize > reqWidth; sampleSize *= 2) {

            }

            // Halve the pixel estimate, doubling the sample size, until it fits twice the requested area
            for (long pixels = width * height / sampleSize; pixels > reqWidth * reqHeight * 2; pixels /= 2L) {
                sampleSize *= 2;
            }
        }

        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        // Decoded bitmaps are made mutable so they can pass the isMutable check when later offered
        // back for reuse.
        opts.inMutable = true;

        if (holder != null) {
            Set reusableBitmaps = holder.reusableBitmaps;
            Bitmap reusable = null;
            if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
                // Iterating under the set's monitor lets cleared or immutable entries be removed
                // while other threads may use the same set.
                synchronized (holder.reusableBitmaps) {
                    Iterator iterator = holder.reusableBitmaps.iterator();

                    while (iterator.hasNext()) {
                        Bitmap bitmap = (Bitmap) ((SoftReference) iterator.next()).get();
                        if (bitmap == null || !bitmap.isMutable()) {
                            iterator.remove();
                        } else {

                            // The needed size uses the candidate's own config for bytes per pixel;
                            // for example, 500x375 at ARGB_8888 needs 750,000 bytes.
                            int candidateSizeInBytes = (opts.outWidth / opts.inSampleSize) * (opts.outHeight / opts.inSampleSize);
                            Bitmap.Config config = bitmap.getConfig();
                            byte bytesPerPixel;
                            if (config == Bitmap.Config.ARGB_8888) {
                                bytesPerPixel = 4;
                            } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                                bytesPerPixel = 2;
                            } else if (config == Bitmap.Config.ALPHA_8) {
                                bytesPerPixel = 1;
                            } else {
                                bytesPerPixel = 1;  // Fallback
                            }
                            int allocationByteCount = candidateSizeInBytes * bytesPerPixel;

                            // Reuse the first bitmap large enough to hold the decoded image
                            if (allocationByteCount <= bitmap.getAllocationByteCount()) {
                                // The chosen bitmap is removed from the set, so another decode
                                // cannot pick it as well.
                                iterator.remove();
                                reusable = bitmap;
                                break;
                            }
                        }
                    }
                }
            }

            if (reusable != null) {
                opts.inBitmap = reusable;
            }
        }

        // The second pass decodes with the chosen sample size, into the reused bitmap if one was
        // found.
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
    }

    public abstract Bitmap decode(Object data);

    public void clearCache() {
        ImageCacheHolder holder = (ImageCacheHolder) this.cache;
        if (holder != null) {
            MemoryCache memoryCache = holder.bitmaps;
            if (memoryCache != null) {
                // evict every entry from memory
                memoryCache.trimToSize(-1);
            }

            synchronized (holder.diskCacheLock) {
                holder.diskCacheStarting = true;
                DiskCache diskCache = holder.diskCache;
                // Only an open cache, meaning one with a non-null journal writer, is closed, wiped
                // and re-created. An IOException from close or delete is logged, and the
                // re-creation still runs.
                if (diskCache != null && diskCache.journalWriter != null) {
                    try {
                        diskCache.close();
                        DiskCache.deleteContents(diskCache.directory);
                    } catch (IOException e) {
                        Log.e("ImageCache", "clearCache - " + e);
                    }

                    holder.diskCache = null;
                    holder.initDiskCache();
                }
            }

        }
    }

    public void close() {
        ImageCacheHolder holder = (ImageCacheHolder) this.cache;
        if (holder != null) {
            synchronized (holder.diskCacheLock) {
                DiskCache diskCache = holder.diskCache;
                if (diskCache != null) {
                    try {
                        if (diskCache.journalWriter != null) {
                            diskCache.close();
                            holder.diskCache = null;
                        }
                    } catch (IOException e) {
                        Log.e("ImageCache", "close - " + e);
                    }

                }
            }
            // Clearing the holder reference turns later clearCache, flush and trimCache calls into
            // no-ops, even if closing the disk cache failed.
            cache = null;
        }
    }

    public void flush() {
        ImageCacheHolder holder = (ImageCacheHolder) this.cache;
        if (holder != null) {
            synchronized (holder.diskCacheLock) {
                DiskCache diskCache = holder.diskCache;
                if (diskCache != null) {
                    try {
                        // Flush errors are logged, not thrown.
                        diskCache.flush();
                    } catch (IOException e) {
                        Log.e("ImageCache", "flush - " + e);
                    }

                }
            }
        }
    }

    public void trimCache() {
        ImageCacheHolder holder = (ImageCacheHolder) this.cache;
        if (holder != null) {
            // Delegates entirely to the holder's initDiskCache.
            holder.initDiskCache();
        }
    }

    public final void notifyWaiters() {
        // Waiters must wait on this same lock object. pending is cleared before notifyAll, so
        // woken threads that recheck it see false.
        synchronized (this.lock) {
            this.pending = false;
            this.lock.notifyAll();
        }
    }
}
