/*
 * Plain settings holder read by ImageCacheHolder: memoryCacheEnabled decides whether a MemoryCache
 * of memCacheSize is built, and initDiskCache and putDrawable read the disk fields.
 */
package app.imageloader;

import android.graphics.Bitmap;

import java.io.File;

/**
 * How the icon cache is set up: memory cache size in kilobytes, the format and quality icons are
 * stored on disk with, which of the two caches is on (memory: memoryCacheEnabled, disk:
 * diskCacheEnabled), and the disk cache's folder.
 */
public final class ImageOptions {
    public int memCacheSize;
    public Bitmap.CompressFormat compressFormat;
    public int compressQuality;
    public boolean memoryCacheEnabled;
    public boolean diskCacheEnabled;
    public File diskCacheDir;
}
