/*
 * Builds each worker thread from the given task and names it "Background Thread", so these threads
 * can be told apart by name.
 */
package app.remote.screens;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("Background Thread");
        return thread;
    }
}
