/*
 * Each subscribe starts a fresh kind-0 StreamStep. That step calls source and comes back through
 * deliver to post a kind-1 or kind-2 step, so nothing is cached between subscriptions.
 */
package app.reactive;

import app.observers.CallbackObserver;
import app.scheduling.TaskScheduler;

import java.util.concurrent.Callable;

/**
 * A request that runs once per subscribe: source is called on subscribeScheduler and its result
 * or error is handed to the observer on observeScheduler. A null scheduler means the calling
 * thread.
 */
public class Stream {
    public Callable source;
    public TaskScheduler subscribeScheduler;
    public TaskScheduler observeScheduler;

    public final Stream observeOn(TaskScheduler scheduler) {
        // Changes this stream in place and returns it, so the scheduler applies to every later
        // subscribe on the same object.
        this.observeScheduler = scheduler;
        return this;
    }

    public final void subscribe(CallbackObserver observer) {
        StreamStep call = new StreamStep(this, observer, null, 0);
        if (subscribeScheduler == null) {
            call.run();
        } else {
            subscribeScheduler.schedule(call);
        }
    }

    public final void deliver(StreamStep step) {
        if (observeScheduler == null) {
            step.run();
        } else {
            observeScheduler.schedule(step);
        }
    }
}
