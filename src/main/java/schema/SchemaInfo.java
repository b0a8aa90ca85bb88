/*
 * Room's open-helper delegate for database version 1. It creates and drops the saved-remotes table
 * and reports each open back to the database class.
 */
package schema;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.aldenex.android.tvremote.remote.controller.Database.RemoteDatabase_Impl;

/**
 * Schema, version 1, of the saved-remotes database: the one table "remoteModel" and Room's master
 * table holding the identity hash RemoteDatabase_Impl checks on open.
 */
public final class SchemaInfo extends RoomOpenHelper.Delegate {
    public final RemoteDatabase_Impl database;

    public SchemaInfo(RemoteDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The option column is NOT NULL while the text columns accept null, and ids are assigned
        // by AUTOINCREMENT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remoteModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteName` TEXT, `tvName` TEXT, `room` TEXT, `ip` TEXT, `option` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row, so running table creation again overwrites
        // the stored hash instead of failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '830690c8c3bb37f3e9879a3e435fd0ec')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the remotes table is dropped; Room's master table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `remoteModel`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Passes every opened connection on to the database class.
        database.onDatabaseOpened(db);
    }
}
