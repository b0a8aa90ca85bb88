/*
 * Thin subclass that forwards an upstream stream and a task scheduler unchanged to
 * SubscribeOnStream, adding no behavior.
 */
package observables;

import app.reactive.Stream;
import app.scheduling.TaskScheduler;
import app.streams.SubscribeOnStream;

/** RokuRemote's name for app.streams.SubscribeOnStream. */
public final class SubscribeOp extends SubscribeOnStream {
    public SubscribeOp(Stream upstream, TaskScheduler scheduler) {
        super(upstream, scheduler);
    }
}
