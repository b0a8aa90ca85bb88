/*
 * Callback base with two argument-free outcomes; the static executor field starts null and is
 * shared by all instances.
 */
package app.remote.screens;

/**
 * Told how a Roku request of RokuQueryTask ended.
 */
public abstract class QueryListener {
    // The shared worker of queries that run off the UI thread; SearchSmartTV shuts it down.
    public static java.util.concurrent.ExecutorService executor;

    public abstract void onError();

    public abstract void onSuccess();
}
