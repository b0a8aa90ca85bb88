/*
 * getHandler is synchronized, so two threads asking at the same time still share one Handler. post
 * and runOnMainThread both queue the runnable, so it runs later even when called from the main
 * thread.
 */
package app.remote.screens;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler on the main thread that the remote screens post to, made on first use.
 */
public final class MainThreadHandler {
    public static Handler mainHandler;

    public static synchronized Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        getHandler().post(runnable);
    }
}
