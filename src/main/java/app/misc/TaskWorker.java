/*
 * updateState sets closed from paused before calling notifyWaiters, so loads woken by the call
 * already see the new value.
 */
package app.misc;

/**
 * The loader as the apps screen drives it: paused while the screen is away (BitmapCache.closed,
 * so pending loads end without showing anything), and updateState to apply that and wake the
 * loads waiting on the pause lock.
 */
public abstract class TaskWorker extends BitmapCache {
    public boolean paused;

    public void updateState() {
        closed = paused;
        notifyWaiters();
    }
}
