/*
 * Minimal background task: executeOnExecutor stores params and hands the FutureTask to an
 * executor. That executor's thread calls call, which runs doInBackground and posts this task to
 * the main looper. run then picks onCancelled or onPostExecute from the cancelled flag and from
 * the FutureTask's own state.
 */
package app.imageloader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background work of the icon loader: doInBackground runs on the executor, then onPostExecute
 * (or onCancelled, once cancelled is set) gets the result on the main thread.
 */
public abstract class LoaderTask implements Callable, Runnable {
    /** Cache commands run one at a time, in the order they were sent. */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    /** Icon loads run side by side. */
    public static final Executor threadPool = Executors.newFixedThreadPool(4);
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final FutureTask task = new FutureTask(this);
    public Object[] params;
    public Object result;

    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(Object result) {
    }

    public void onCancelled(Object result) {
    }

    public final LoaderTask executeOnExecutor(Executor executor, Object... params) {
        this.params = params;
        // If the FutureTask is cancelled before the executor starts it, call never runs and
        // neither callback fires.
        executor.execute(task);
        return this;
    }

    @Override
    public final Object call() {
        try {
            result = doInBackground(params);
        } finally {
            // Posted in finally, so the main-thread callback still runs when doInBackground
            // throws; result then keeps its earlier value, null for a fresh task.
            MAIN.post(this);
        }
        return result;
    }

    // On the main thread, after doInBackground.
    @Override
    public final void run() {
        if (cancelled.get() || task.isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }
}
