/*
 * Each constructor sets exactly one of executor and handler and leaves the other null. schedule
 * posts to the handler when there is one and otherwise hands the task to the executor.
 */
package app.scheduling;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Where a stream runs its request or hands over its result: a thread pool, or the main thread
 * through a Handler.
 */
public final class TaskScheduler {
    public final Executor executor;
    public final Handler handler;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
        this.handler = null;
    }

    public TaskScheduler(Handler handler) {
        this.executor = null;
        this.handler = handler;
    }

    public void schedule(Runnable task) {
        if (handler != null) {
            handler.post(task);
        } else {
            executor.execute(task);
        }
    }
}
