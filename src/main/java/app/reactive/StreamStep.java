/*
 * Runs the three steps of a subscription. Kind 0 calls the stream's source and creates the
 * follow-up step, which Stream.deliver runs inline or on the observe scheduler. Kinds 1 and 2 pass
 * value on to the observer.
 */
package app.reactive;

import app.observers.CallbackObserver;

/**
 * One step of a subscribed stream: kind 0 calls the source, 1 hands its value to the observer,
 * 2 its error.
 */
public final class StreamStep implements Runnable {
    public final Stream stream;
    public final CallbackObserver observer;
    public final Object value;
    public final int kind;

    public StreamStep(Stream stream, CallbackObserver observer, Object value, int kind) {
        this.stream = stream;
        this.observer = observer;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Object result;
                try {
                    // Throwable is caught, so Errors as well as exceptions from the source become
                    // an onError step.
                    result = stream.source.call();
                } catch (Throwable e) {
                    stream.deliver(new StreamStep(stream, observer, e, 2));
                    return;
                }
                // Outside the try, so an exception thrown by onNext during inline delivery is not
                // turned into onError.
                stream.deliver(new StreamStep(stream, observer, result, 1));
                break;
            case 1:
                observer.onNext(value);
                break;
            default:
                // Every kind other than 0 or 1 lands here, and value must then be a Throwable.
                observer.onError((Throwable) value);
                break;
        }
    }
}
