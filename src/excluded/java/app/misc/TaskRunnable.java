/*
 * Runs one of four small jobs selected by kind: loading the emoji manager inside a trace section,
 * bumping a shared counter, doing nothing, or tidying the registered scheduled executors.
 */
package app.misc;

import android.os.Trace;

import app.scheduling.ExecutorRegistry;
import app.trace.TraceHelper;

import com.google.android.gms.internal.measurement.X1_2;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    int level = TraceHelper.SDK_LEVEL;
                    // endSection sits in the finally block, so the trace section is closed even
                    // when load throws; load is skipped when no instance exists.
                    Trace.beginSection(
                            "EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiManager.instance != null) {
                        EmojiManager.get().load();
                    }
                    return;
                } finally {
                    int level = TraceHelper.SDK_LEVEL;
                    Trace.endSection();
                }
            case 1:
                // Atomic increment, so concurrent runs each count once.
                X1_2.j.incrementAndGet();
                return;
            case 2:
                // No-op; toString reports it as EmptyRunnable.
                return;
            default:
                // Drop shut-down executors and purge cancelled tasks from the rest
                ArrayList arrayList =
                        new ArrayList(ExecutorRegistry.executors.keySet());
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor =
                            (ScheduledThreadPoolExecutor)
                                    arrayList.get(index);
                    if (scheduledThreadPoolExecutor
                            .isShutdown()) {
                        ExecutorRegistry.executors.remove(
                                scheduledThreadPoolExecutor);
                    } else {
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
