/*
 * Limits the memory the icons take by total kilobytes rather than by number of entries, by
 * overriding sizeOf.
 */
package app.cache;

import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The icons in memory, by URL, sized in kilobytes; the least recently used go first.
 */
public final class MemoryCache extends LruCache<String, BitmapDrawable> {
    public MemoryCache(int sizeKb) {
        super(sizeKb);
    }

    @Override
    protected int sizeOf(String key, BitmapDrawable value) {
        int kb = value.getBitmap().getAllocationByteCount() / 1024;
        // Integer division rounds down, so any bitmap under 1024 bytes would count as 0; it counts
        // as 1 so every entry uses part of the budget. A 100×100 ARGB_8888 bitmap of 40000 bytes
        // counts as 39.
        return kb == 0 ? 1 : kb;
    }
}
