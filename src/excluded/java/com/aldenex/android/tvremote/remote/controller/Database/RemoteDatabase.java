// The part of RoomDatabase (androidx.room) that the decompiler copied into RemoteDatabase, and its
// abstract factory methods; RemoteDatabase now extends the real androidx.room.RoomDatabase.
package com.aldenex.android.tvremote.remote.controller.Database;

import sqlite.WritableDatabase;

import openhelper.MeasurementClient;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import tracking.DatabaseConfig;

import tracking.InvalidationTracker;

import handle.DatabaseHandle;
public abstract class RemoteDatabase {
    /**
     * volatile, so a handle written on one thread is seen by others without taking closeLock.
     */
    public volatile DatabaseHandle database;
    public List callbacks;
    public boolean closed;
    public final ReentrantLock closeLock = new ReentrantLock();
    public final InvalidationTracker invalidationTracker;
    public Executor queryExecutor;
    public MeasurementClient openHelper;
    /**
     * False unless set, so assertNotMainThread throws on the main thread by default.
     */
    public boolean allowMainThreadQueries;

    public RemoteDatabase() {
        // This abstract call runs before subclass field initializers, so implementations must not
        // depend on their own instance fields.
        this.invalidationTracker = createInvalidationTracker();
    }

    public final void assertNotMainThread() {
        // Example: with allowMainThreadQueries false, a call from the UI thread throws
        // IllegalStateException, while the same call from a query executor thread returns
        // normally.
        if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * The refresh never runs on the caller's thread; it is handed to queryExecutor, so that
     * executor and openHelper must both be non-null before this is called.
     */
    public final void notifyInvalidation() {
        ((WritableDatabase) openHelper.getWritableDatabase()).ensureOpen();
        // Inside a transaction, no refresh is queued here.
        if (!((WritableDatabase) openHelper.getWritableDatabase()).db.inTransaction()) {
            InvalidationTracker tracker = invalidationTracker;
            // Only the caller that flips pending from false to true queues a refresh. Later calls
            // do nothing while pending stays true.
            if (tracker.pending.compareAndSet(false, true)) {
                tracker.database.queryExecutor.execute(tracker.refreshRunnable);
            }
        }
    }

    /**
     * Called from the constructor; its result goes into the final invalidationTracker field and is
     * never replaced.
     */
    public abstract InvalidationTracker createInvalidationTracker();

    /**
     * Builds the helper from the given configuration; openHelper is dereferenced in
     * notifyInvalidation, so it must hold a helper before that runs.
     */
    public abstract MeasurementClient createOpenHelper(DatabaseConfig configuration);

}
