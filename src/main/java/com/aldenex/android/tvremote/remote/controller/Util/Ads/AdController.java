package com.aldenex.android.tvremote.remote.controller.Util.Ads;

import purchase.PurchaseEventRelay;

import events.ClxEventService;

import X0.b_2;

import pending.PendingPurchaseParams;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkAds;

import app.BaseApplication;
import app.MultiDexHelper;

import billing.EventSubscriber;

/**
 * Application class that observes process lifecycle events and sets up ads and billing at startup.
 */
public class AdController extends BaseApplication implements LifecycleObserver {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate, so that classes in
        // secondary dex files can be loaded.
        MultiDexHelper.install(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d("MyApp", "App in background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.d("MyApp", "App in foreground");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Passes this observer to the process lifecycle owner, which drives the annotated
        // foreground and background callbacks.
        ProcessLifecycleOwner.j.f.a(this);
        AudienceNetworkAds.initialize(this);
        // One shared subscriber per process. It is reused if already created.
        if (EventSubscriber.instance == null) {
            EventSubscriber.instance = new EventSubscriber(24);
        }
        final EventSubscriber ad = EventSubscriber.instance;
        String mobadsAppId = getResources().getString(2131952007);
        PurchaseEventRelay purchaseListener = new PurchaseEventRelay(24);
        PendingPurchaseParams pendingParams = new PendingPurchaseParams();
        // One-time product support must stay true, or the check below throws
        // IllegalArgumentException.
        pendingParams.oneTimeProductsSupported = true;
        pendingParams.otherProductsSupported = false;
        if (!pendingParams.oneTimeProductsSupported) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        b_2 billingClient = new b_2(pendingParams, this, purchaseListener);
        // The billing client is stored on the shared subscriber before c is called on it.
        ad.billingClient = billingClient;
        billingClient.c(new ClxEventService(ad, this, mobadsAppId, 17, 0));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroyed() {
    }
}
