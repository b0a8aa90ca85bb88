/*
 * Room database declaration exposing a DAO for the stored remote models.
 */
package com.aldenex.android.tvremote.remote.controller.Database;

import androidx.room.RoomDatabase;

import dao.RemoteDaoImpl;

public abstract class RemoteDatabase extends RoomDatabase {
    public abstract RemoteDaoImpl getRemoteModelDao();
}
