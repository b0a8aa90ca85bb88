/*
 * Holds one shared TaskScheduler that posts through a main-looper Handler; a stream given it with
 * observeOn delivers its value or error on the main thread.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import app.scheduling.TaskScheduler;

/**
 * Results that touch views are handed over here, on the main thread.
 */
public final class MainSchedulers {
    public static final TaskScheduler MAIN = new TaskScheduler(new Handler(Looper.getMainLooper()));
}
