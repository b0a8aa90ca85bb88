/*
 * Stores and reads saved remotes through Room. insert writes one TvDevice in its own transaction
 * through the adapter built in the constructor. Both queries go through observe, which wraps a
 * row-mapping callable in LiveData tied to the remoteModel table. That LiveData reruns its query
 * after an insert touches the table, so observers get new rows without asking again. The adapter
 * and the queries share bindText for nullable strings.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.TvDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO of the saved remotes (table "remoteModel"), written the way Room generates one: an
 * insertion adapter, and queries that Room re-runs on the query executor whenever the table
 * changes while a screen observes them.
 */
public final class RemoteDaoImpl {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TvDevice> insertAdapter;

    public RemoteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TvDevice>(database) {
            @Override
            protected String createQuery() {
                // An id of 0 becomes NULL, so SQLite gives the row a new one.
                return "INSERT OR ABORT INTO `remoteModel` (`id`,`remoteName`,`tvName`,`room`,`ip`,`option`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TvDevice device) {
                // Binding an id of 0, as a new device has, lets nullif in the query pick a fresh
                // id; a nonzero id is written as given.
                statement.bindLong(1, device.id);
                bindText(statement, 2, device.remoteName);
                bindText(statement, 3, device.name);
                bindText(statement, 4, device.room);
                bindText(statement, 5, device.ip);
                // option is bound as an integer, matching the getInt read in observe.
                statement.bindLong(6, device.option);
            }
        };
    }

    // Null strings are bound as SQL NULL.
    static void bindText(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void insert(TvDevice device) {
        // Room rejects this blocking call inside a suspending transaction. If the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(device);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public LiveData<List<TvDevice>> getAllRemotes() {
        return observe(RoomSQLiteQuery.acquire("SELECT * FROM remoteModel", 0));
    }

    // The rooms are stored as the English names SaveRemote writes.
    public LiveData<List<TvDevice>> getRemotesByCategory(String room) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM remoteModel WHERE room = ?", 1);
        // A null room binds NULL, and room = NULL is never true in SQL, so that query returns an
        // empty list.
        bindText(query, 1, room);
        return observe(query);
    }

    LiveData<List<TvDevice>> observe(final RoomSQLiteQuery query) {
        // The table name array is what the invalidation tracker watches; false means each rerun is
        // not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"remoteModel"}, false, new Callable<List<TvDevice>>() {
            @Override
            public List<TvDevice> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The row count only presizes the list; rows come in cursor order, which the
                    // query does not fix because it has no ORDER BY.
                    List<TvDevice> devices = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are looked up by name, so a missing column throws
                        // IllegalArgumentException instead of reading the wrong field.
                        TvDevice device = new TvDevice(cursor.getString(cursor.getColumnIndexOrThrow("remoteName")),
                                cursor.getString(cursor.getColumnIndexOrThrow("tvName")),
                                cursor.getString(cursor.getColumnIndexOrThrow("room")),
                                cursor.getString(cursor.getColumnIndexOrThrow("ip")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("option")));
                        // The id is set after construction because the constructor takes no id.
                        device.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                        devices.add(device);
                    }
                    return devices;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is reused on every rerun, so it goes back to Room's pool only when
                // this callable is garbage collected.
                query.release();
            }
        });
    }
}
