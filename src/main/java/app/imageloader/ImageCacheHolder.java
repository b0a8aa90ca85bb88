/*
 * Two-level bitmap cache: putDrawable writes to memory and, once the disk cache is open, to disk,
 * while getBitmap reads only the disk level. diskCacheLock guards both the disk cache and the
 * diskCacheStarting flag. initDiskCache must run once, from a background thread, before any
 * getBitmap can return. A disabled or failed disk cache leaves diskCache null, which every disk
 * path treats as a miss.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import app.cache.MemoryCache;
import app.misc.BitmapCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Set;

/**
 * The icon cache: a memory cache (bitmaps) in front of a disk cache. The disk cache is opened off
 * the main thread by initDiskCache; disk reads wait until that has run.
 */
public final class ImageCacheHolder {
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * 10 MiB, that is 10,485,760 bytes, handed to DiskCache when it is opened.
     */
    public static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;

    public final ImageOptions options;
    public MemoryCache bitmaps;
    // Bitmaps free for decoding into. An icon evicted from memory may still be on screen, so none
    // is handed back here, and decodeSampled always allocates.
    public Set<SoftReference<Bitmap>> reusableBitmaps;
    public final Object diskCacheLock = new Object();
    public boolean diskCacheStarting = true;
    public DiskCache diskCache;

    public ImageCacheHolder(ImageOptions options) {
        this.options = options;
        // With the memory cache off, bitmaps stays null and putDrawable writes only to disk.
        if (options.memoryCacheEnabled) {
            bitmaps = new MemoryCache(options.memCacheSize);
        }
    }

    public static File createCacheDir(Context context, String name) {
        // Only builds the path under the app cache folder; creating a File object does not create
        // the folder on disk.
        return new File(context.getCacheDir(), name);
    }

    public void initDiskCache() {
        synchronized (diskCacheLock) {
            if (diskCache == null && options.diskCacheEnabled && options.diskCacheDir != null) {
                try {
                    diskCache = new DiskCache(options.diskCacheDir, DISK_CACHE_SIZE);
                } catch (IOException e) {
                    Log.e("ImageCache", "initDiskCache - " + e);
                }
            }
            // Cleared on every path, even when the cache is disabled or failed to open, so waiting
            // readers are always released and then see a null diskCache as a miss.
            diskCacheStarting = false;
            diskCacheLock.notifyAll();
        }
    }

    /** The icon stored on disk for key, or null. */
    public Bitmap getBitmap(String key) {
        synchronized (diskCacheLock) {
            // Loops because wait can return spuriously; an interrupt gives up and returns null
            // instead of waiting on.
            while (diskCacheStarting) {
                try {
                    diskCacheLock.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            File file = diskCache == null ? null : diskCache.get(key);
            if (file == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(file)) {
                // Both bounds are Integer.MAX_VALUE, where IconLoader passes the cell size. The
                // lock stays held while decoding, so a concurrent putDrawable waits for it.
                return BitmapCache.decodeSampled(in.getFD(), Integer.MAX_VALUE, Integer.MAX_VALUE, this);
            } catch (IOException e) {
                Log.e("ImageCache", "getBitmap - " + e);
                return null;
            }
        }
    }

    public void putDrawable(String key, BitmapDrawable drawable) {
        if (bitmaps != null) {
            bitmaps.put(key, drawable);
        }
        // Does not wait for initDiskCache: until that has run, diskCache is null and only the
        // memory level gets the icon.
        synchronized (diskCacheLock) {
            // An existing entry is kept, so a key is written to disk at most once while it stays
            // in the cache.
            if (diskCache != null && diskCache.journalWriter != null && diskCache.get(key) == null) {
                try {
                    diskCache.put(key, drawable.getBitmap(), options.compressFormat, options.compressQuality);
                } catch (IOException e) {
                    Log.e("ImageCache", "putDrawable - " + e);
                }
            }
        }
    }
}
