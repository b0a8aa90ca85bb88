/*
 * Thin subclass that hands a result consumer unchanged to CallbackObserver and adds no behavior.
 */
package observers;

import app.callbacks.ResultConsumer;
import app.observers.CallbackObserver;

/** RokuRemote's name for app.observers.CallbackObserver. */
public final class ConsumerObserver extends CallbackObserver {
    public ConsumerObserver(ResultConsumer consumer) {
        super(consumer);
    }
}
