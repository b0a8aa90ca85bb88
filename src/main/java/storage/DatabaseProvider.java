/*
 * Builds a single Room database named remote_database the first time it is asked for, and keeps it
 * for the whole process.
 */
package storage;

import android.content.Context;

import androidx.room.Room;

import com.aldenex.android.tvremote.remote.controller.Database.RemoteDatabase;

/**
 * The one Room database of the saved remotes, built on first use. SaveRemote inserts on the UI
 * thread, so main-thread queries are allowed.
 */
public final class DatabaseProvider {
    public static DatabaseProvider instance;
    public final RemoteDatabase database;

    public DatabaseProvider(Context context) {
        // Room is given the application context rather than the caller's, so an activity passed in
        // is not held by the singleton.
        this.database = Room.databaseBuilder(context.getApplicationContext(), RemoteDatabase.class, "remote_database")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Synchronized so that two first calls on different threads cannot both build a database.
     * Later calls return the same instance and ignore their context.
     */
    public static synchronized DatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseProvider(context);
        }
        return instance;
    }
}
