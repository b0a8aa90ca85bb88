/*
 * Concrete Room database for the table remoteModel. createOpenHelper pairs a SchemaInfo callback
 * with a RoomOpenHelper, together with its two hash strings, and passes them to the configured
 * SQLite helper factory. Once the file is open, SchemaInfo calls onDatabaseOpened back, which
 * stores the database handle and starts invalidation tracking. The DAO is built on first request
 * and then reused.
 */
package com.aldenex.android.tvremote.remote.controller.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.RemoteDaoImpl;

import schema.SchemaInfo;

public final class RemoteDatabase_Impl extends RemoteDatabase {
    public volatile RemoteDaoImpl _remoteModelDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only remoteModel is tracked, so observers hear about changes to that table alone.
        return new InvalidationTracker(this, "remoteModel");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SchemaInfo _openCallback = new SchemaInfo(this);
        RoomOpenHelper openHelperConfig = new RoomOpenHelper(configuration, _openCallback, "830690c8c3bb37f3e9879a3e435fd0ec", "90a793ff55f989d3a2f470023cad0bb3");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelperConfig).build());
    }

    // The schema callback (schema.SchemaInfo) is not nested in this class, so it reaches
    // RoomDatabase's protected open step through here.
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is initialised on the same database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        // Deletes every row but keeps the table, and runs on the calling thread.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `remoteModel`");
    }

    @Override
    public final RemoteDaoImpl getRemoteModelDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (_remoteModelDao != null) {
            return _remoteModelDao;
        } else {
            synchronized (this) {
                if (_remoteModelDao == null) {
                    _remoteModelDao = new RemoteDaoImpl(this);
                }
                return _remoteModelDao;
            }
        }
    }
}
