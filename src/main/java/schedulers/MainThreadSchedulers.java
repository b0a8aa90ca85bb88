/*
 * Exposes the app's main-thread task scheduler as a static field for stream code.
 */
package schedulers;

import app.mainthread.MainSchedulers;
import app.scheduling.TaskScheduler;

/** RokuRemote's name for app.mainthread.MainSchedulers. */
public final class MainThreadSchedulers {
    public static final TaskScheduler main = MainSchedulers.MAIN;
}
