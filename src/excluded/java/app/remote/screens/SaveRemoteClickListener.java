// Room's insert path (the DAO's insert, EntityInsertionAdapter and the bind of each column), which
// the decompiler inlined into the Save button; the button now calls RemoteDaoImpl.insert.
package app.remote.screens;

import com.aldenex.android.tvremote.remote.controller.Database.RemoteDatabase;
import dao.RemoteDaoImpl;
import database.RemoteInsertAdapter;
import sqlite.WritableDatabase;
import sqliteimpl.DatabaseWrapper;
import sqliteimpl.StatementWrapper;
import storage.SharedStatement;

/**
 * Stores one remote row from the Save button's values, using the DAO's database and its shared
 * insert statement.
 */
public final class SaveRemoteClickListener {
    /**
     * The order is: main-thread check, open the writable database, sync the tracker, then begin
     * the transaction. The statement is bound, executed and released before the transaction is
     * marked successful and finished.
     */
    public final void save(RemoteDaoImpl dao, String remoteName, String tvName, String themeName, String remoteIp, int selectedIndex) {
                    RemoteDatabase db = (RemoteDatabase) dao.database;
                    db.ensureNotMainThread();
                    WritableDatabase writable = db.helper.openWritable();
                    // The tracker is synced on the same writable database that then begins the
                    // transaction.
                    db.tracker.sync(writable);
                    ((DatabaseWrapper) writable).sqliteDatabase.beginTransaction();
                    // An exception in the insert skips setTransactionSuccessful before
                    // finishTransaction runs.
                    try {
                        SharedStatement insertAdapter = (RemoteInsertAdapter) dao.insertAdapter;
                        // acquire hands out the adapter's statement, and the finally below marks
                        // the cached one free again even if binding or executing throws.
                        StatementWrapper statement = insertAdapter.acquire();
                        long id = 0;
                        try {
                            // Column order: 1 id (always 0 here), 2 remote name, 3 TV name, 4
                            // theme, 5 IP, 6 selected option. Null strings are bound as SQL NULL.
                            statement.bindLongValue(1, id);
                            if (remoteName == null) {
                                statement.bindNullValue(2);
                            } else {
                                statement.bindStringValue(2, remoteName);
                            }
                            if (tvName == null) {
                                statement.bindNullValue(3);
                            } else {
                                statement.bindStringValue(3, tvName);
                            }
                            if (themeName == null) {
                                statement.bindNullValue(4);
                            } else {
                                statement.bindStringValue(4, themeName);
                            }
                            if (remoteIp == null) {
                                statement.bindNullValue(5);
                            } else {
                                statement.bindStringValue(5, remoteIp);
                            }
                            // The int index is widened to long for binding.
                            statement.bindLongValue(6, selectedIndex);
                            // If this throws, the inner finally still releases the statement and
                            // the outer finally still finishes the transaction.
                            statement.sqliteStatement.executeInsert();
                        } finally {
                            // release the shared statement
                            if (statement == insertAdapter.cachedStatement) {
                                // Only the cached shared statement is marked free for the next
                                // insert.
                                insertAdapter.inUse.set(false);
                            }
                        }
                        ((DatabaseWrapper) ((RemoteDatabase) dao.database).helper.openWritable()).sqliteDatabase.setTransactionSuccessful();
                    } finally {
                        ((RemoteDatabase) dao.database).finishTransaction();
                    }
    }
}
