// Room internals the decompiler inlined into RemoteDatabase_Impl.createOpenHelper: the fields of
// RoomOpenHelper, the context check of SupportSQLiteOpenHelper.Configuration.Builder.build, the
// factory's null check and FrameworkSQLiteOpenHelper. The method now calls the real Room API.
package com.aldenex.android.tvremote.remote.controller.Database;

import notification.NotificationBuilder;

import openhelper.MeasurementClient;

import android.content.Context;

import config.OpenHelperConfiguration;

import tracking.DatabaseConfig;

/**
 * Supplies the open helper for the database, built around the _openCallback schema callback.
 */
public final class RemoteDatabase_Impl extends RemoteDatabase {
    public final MeasurementClient createOpenHelper(DatabaseConfig configuration) {
        // The helper's version is taken from the schema callback, so the two cannot disagree.
        int version = _openCallback.version;
        OpenHelperConfiguration openHelperConfig = new OpenHelperConfiguration();
        openHelperConfig.version = version;
        openHelperConfig.config = configuration;
        openHelperConfig.callback = _openCallback;
        // Both schema hashes are constants carried in the configuration, so they change only when
        // this code does.
        openHelperConfig.identityHash = "830690c8c3bb37f3e9879a3e435fd0ec";
        openHelperConfig.legacyHash = "90a793ff55f989d3a2f470023cad0bb3";
        // The name is cast, not checked: a null name passes through to the helper unchanged, while
        // a non-String name fails here with ClassCastException.
        final String databaseName = (String) configuration.name;
        Context context = configuration.context;
        // A null context fails here with IllegalArgumentException, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        ((NotificationBuilder) configuration.callback).getClass();
        // The helper receives the context, the name and the configuration holding version,
        // callback and hashes.
        return new MeasurementClient(context, databaseName, openHelperConfig);
    }
}
