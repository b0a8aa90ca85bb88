/*
 * A cached pool reuses idle threads and starts a new one whenever all are busy, with no upper
 * bound on their number.
 */
package app.schedulers;

import app.scheduling.TaskScheduler;

import java.util.concurrent.Executors;

/**
 * Network requests run here, off the main thread; a request that waits long holds only its own
 * thread.
 */
public final class BackgroundSchedulers {
    public static final TaskScheduler DEFAULT = new TaskScheduler(Executors.newCachedThreadPool());
}
