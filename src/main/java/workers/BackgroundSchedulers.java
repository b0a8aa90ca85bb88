/*
 * Exposes app.schedulers.BackgroundSchedulers.DEFAULT under another name. Both names refer to the
 * same scheduler, which is read once when this class loads.
 */
package workers;

import app.scheduling.TaskScheduler;

/** RokuRemote's name for app.schedulers.BackgroundSchedulers. */
public final class BackgroundSchedulers {
    public static final TaskScheduler background = app.schedulers.BackgroundSchedulers.DEFAULT;
}
