/*
 * Sets only the source; both schedulers stay null, so subscribe runs the request and delivers its
 * result on the calling thread.
 */
package app.streams;

import app.reactive.Stream;

import java.util.concurrent.Callable;

/**
 * A stream whose value is what the request returns.
 */
public class CreateStream extends Stream {
    public CreateStream(Callable source) {
        this.source = source;
    }
}
