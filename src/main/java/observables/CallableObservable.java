/*
 * Thin subclass that builds a single-request stream from a Callable and adds nothing to
 * CreateStream.
 */
package observables;

import app.streams.CreateStream;

import java.util.concurrent.Callable;

/** RokuRemote's name for a stream of one request (app.streams.CreateStream). */
public final class CallableObservable extends CreateStream {
    public CallableObservable(Callable source) {
        super(source);
    }
}
