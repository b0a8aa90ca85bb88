// The emoji2 font-loading config that the decompiler merged into app/misc/BitmapCache (its
// constructor from a metadata loader and two fields); the Roku icon loader never uses them.
package app.misc;

import app.imageloader.ImageListener;

/**
 * Keeps an image listener and a task state; the constructor sets a fixed placeholder color and a
 * zero state, creates a new TaskState and stores the given callback as cache.
 */
public abstract class BitmapCache {
    public ImageListener listener;
    public Object taskState;

    public BitmapCache(LoadCallback callback) {
        placeholderColor = -16711936;
        state = 0;
        taskState = new TaskState();
        this.cache = callback;
    }
}
