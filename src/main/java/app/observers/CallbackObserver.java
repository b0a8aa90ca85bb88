/*
 * Forwards only what arrives before dispose; Stream's steps call onNext or onError on the stream's
 * observe scheduler.
 */
package app.observers;

import android.util.Log;

import app.callbacks.ResultConsumer;

import java.util.ArrayList;

/**
 * Hands a stream's result to its consumer until disposed. A failed request (an unreachable Roku,
 * no network) is logged and handed over as an empty list, so the screen shows its empty state
 * instead of the app crashing.
 */
public class CallbackObserver {
    public final ResultConsumer consumer;
    /**
     * Volatile, so a dispose from the main thread is seen by a delivery running on another thread.
     */
    public volatile boolean disposed;

    public CallbackObserver(ResultConsumer consumer) {
        this.consumer = consumer;
    }

    public void onNext(Object value) {
        if (!disposed) {
            consumer.accept(value);
        }
    }

    public void onError(Throwable error) {
        // Logs even after dispose; only the hand-over to the consumer is skipped.
        Log.w("Roku", "request failed", error);
        if (!disposed) {
            consumer.accept(new ArrayList<>());
        }
    }

    public void dispose() {
        disposed = true;
    }
}
