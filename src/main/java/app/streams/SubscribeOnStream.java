/*
 * Copies only the upstream's source; the upstream's observe scheduler is not carried over, so
 * observeOn has to be called on this new stream.
 */
package app.streams;

import app.reactive.Stream;
import app.scheduling.TaskScheduler;

/**
 * The same request, run on the given scheduler.
 */
public class SubscribeOnStream extends Stream {
    public SubscribeOnStream(Stream upstream, TaskScheduler scheduler) {
        this.source = upstream.source;
        this.subscribeScheduler = scheduler;
    }
}
