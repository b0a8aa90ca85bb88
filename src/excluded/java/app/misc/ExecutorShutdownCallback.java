/*
 * Wraps a callback so that the given executor is shut down once a result or a failure has been
 * delivered. Both overrides forward to the delegate first and shut down in a finally block, so
 * shutdown happens even if the delegate throws.
 */
package app.misc;

import app.callback.HexUtil;
import app.service.EventSubscriber;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends HexUtil {
    public final HexUtil delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(HexUtil callback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = callback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable th) {

        try {

            this.delegate.onFailed(th);

        } finally {

            this.executor.shutdown();

        }
    }

    @Override
    public final void onLoaded(EventSubscriber subscriber) {

        try {

            this.delegate.onLoaded(subscriber);

        } finally {

            this.executor.shutdown();

        }
    }
}
