/*
 * Thread whose run behaviour the constructor picks through mode. The no-argument constructor
 * builds a named daemon in mode 3, the thread-group constructor uses mode 0, and the two runnable
 * constructors use modes 1 and 2. Mode 0 parks forever at low priority, mode 1 runs its runnable
 * at priority 10, and mode 2 runs it unchanged. Mode 3 loops, taking q6.c_2 items from q6.c_2.h()
 * and calling m() on each, until h() returns q6.c_2.j.
 */
package dynamite.loader;

import android.os.Process;

public final class WatchdogThread extends Thread {

    // Selects the behaviour of run(); fixed by the constructor used.
    public final int mode;

    public WatchdogThread() {
        super("Okio Watchdog");
        this.mode = 3;
        setDaemon(true);
    }

    private final void parkWatchdog() {
        Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    // Calling wait() in a loop keeps the thread parked through any wake-up, so
                    // only an interruption ends it.
                    wait();
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                parkWatchdog();
                return;
            case 1:
                Process.setThreadPriority(10);
                super.run();
                return;
            case 3:
                while (true) {
                    try {
                        while (true) {
                            q6.c_2 h;
                            synchronized (q6.c_2.class) {
                                h = q6.c_2.h();
                                if (h == null) {
                                    // continue leaves the synchronized block, which releases the
                                    // lock before h() is called again.
                                    continue;
                                }
                                if (h == q6.c_2.j) {
                                    q6.c_2.j = null;
                                    return;
                                }
                            }
                            h.m();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            default:
                super.run();
                return;
        }
    }

    public WatchdogThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
        this.mode = 0;
    }

    public WatchdogThread(Runnable runnable) {
        super(runnable);
        this.mode = 1;
    }

    public WatchdogThread(Runnable runnable, String str) {
        super(runnable, str);
        this.mode = 2;
    }
}
