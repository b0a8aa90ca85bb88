package com.aldenex.android.tvremote.remote.controller.Database;

import notification.NotificationBuilder;

import events.ClxEventService;

import schema.SchemaInfo;

import openhelper.MeasurementClient;

import android.content.Context;

import config.OpenHelperConfiguration;

import tracking.DatabaseConfig;

import tracking.InvalidationTracker;

public final class RemoteDatabase_Impl extends RemoteDatabase {
    public volatile ClxEventService _remoteModelDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Invalidation is tracked under the name "remoteModel" for this database.
        return new InvalidationTracker(this, "remoteModel");
    }

    @Override
    public final MeasurementClient createOpenHelper(DatabaseConfig configuration) {
        SchemaInfo _openCallback = new SchemaInfo(this);
        // The helper's version is taken from the schema callback, so the two cannot disagree.
        int version = _openCallback.version;
        OpenHelperConfiguration openHelperConfig = new OpenHelperConfiguration();
        openHelperConfig.version = version;
        openHelperConfig.config = configuration;
        openHelperConfig.callback = _openCallback;
        openHelperConfig.identityHash = "830690c8c3bb37f3e9879a3e435fd0ec";
        openHelperConfig.legacyHash = "90a793ff55f989d3a2f470023cad0bb3";
        final String databaseName = (String) configuration.name;
        Context context = configuration.context;
        // A null context fails here with IllegalArgumentException, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        ((NotificationBuilder) configuration.callback).getClass();
        return new MeasurementClient(context, databaseName, openHelperConfig);
    }

    @Override
    public final ClxEventService getRemoteModelDao() {
        // Double-checked lazy creation. The volatile field lets the unlocked read see a fully
        // built DAO, and the second check under the lock stops two threads from each creating one.
        if (_remoteModelDao != null) {
            return _remoteModelDao;
        } else {
            synchronized (this) {
                if (_remoteModelDao == null) {
                    _remoteModelDao = new ClxEventService(this);
                }
                return _remoteModelDao;
            }
        }
    }
}
