/*
 * Forwards analytics events from named origins to a measurement client and builds per-name
 * listener services on request. logEvent runs three EventValidator checks in order: origin
 * blocklist, event validity, then origin permission. It drops the event without any signal at the
 * first failure, and otherwise queues it on the client's implementation object. getOrCreateService
 * builds a "fiam" or "clx" service, stores it in the shared services map under its name and
 * returns a handle. A blocked name, a name that already holds a service, or any other name gets
 * null.
 */
package app.analytics;

import reporting.ClxEventService;

import app.device.DeviceSessionHelper;

import handles.ServiceHandle;

import measurement.MeasurementClient;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.s0_2;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import subscribers.EventSubscriber;

import connector.DeferredAction;
import connector.EventValidator;

import checks.Preconditions;

public final class EventBridge implements AnalyticsListener {
    public static volatile EventBridge instance;
    public final MeasurementClient delegate;
    /**
     * Services created by getOrCreateService, keyed by the name they were requested under; read to
     * refuse a second service of the same non-empty name.
     */
    public final ConcurrentHashMap<String, Object> services;

    public EventBridge(MeasurementClient delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        this.services = new ConcurrentHashMap<>();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        if (EventValidator.blockedOrigins.contains(origin)) {
            return;
        }
        if (!EventValidator.isValidEvent(name, bundle)) {
            return;
        }
        if (!EventValidator.isAllowedForOrigin(origin, name, bundle)) {
            return;
        }
        // Only the "clx"/"_ae" pair is tagged, and "_r" is written into the caller's own bundle,
        // so the caller sees the extra entry afterwards.
        if ("clx".equals(origin) && "_ae".equals(name)) {
            bundle.putLong("_r", 1L);
        }
        h0_2 client = (h0_2) this.delegate.impl;
        // Throws NullPointerException here when the delegate has no implementation object, before
        // any task is queued.
        client.getClass();
        client.b(new s0_2(client, origin, name, bundle));
    }

    @Override
    public final ServiceHandle getOrCreateService(String serviceName, DeviceSessionHelper listener) {
        if (EventValidator.blockedOrigins.contains(serviceName)) {
            return null;
        }
        // Only one service per non-empty name
        if (!serviceName.isEmpty() && this.services.containsKey(serviceName) && this.services.get(serviceName) != null) {
            return null;
        }
        // An empty name gets past the duplicate check, but it matches neither branch below, so it
        // always ends in null.
        Object service = null;
        if ("fiam".equals(serviceName)) {
            EventSubscriber fiam = new EventSubscriber();
            MeasurementClient delegate = this.delegate;
            fiam.listener = listener;
            fiam.client = delegate;
            // The fiam subscriber is registered on the delegate at once, so it can receive events
            // before the handle is returned.
            DeferredAction subscriber = new DeferredAction(fiam, 0);
            fiam.measurementListener = subscriber;
            delegate.addEventListener(subscriber);
            fiam.eventNames = new HashSet();
            service = fiam;
        } else if ("clx".equals(serviceName)) {
            service = new ClxEventService(this.delegate, listener);
        }
        if (service != null) {
            this.services.put(serviceName, service);
            return new ServiceHandle(this, serviceName, 10);
        }
        return null;
    }
}
