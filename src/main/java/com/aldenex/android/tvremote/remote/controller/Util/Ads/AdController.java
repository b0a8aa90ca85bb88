/*
 * Application class that sets up process-wide services at startup: multidex while the base context
 * attaches, then, in onCreate, a process lifecycle observer, the Audience Network SDK and a
 * billing client. The billing client is placed on the shared EventSubscriber singleton, which is
 * created here if absent, before its connection starts. ClxEventService receives the connection
 * result along with that subscriber, this application and a string from resources. The lifecycle
 * callbacks only log.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Ads;

import purchase.PurchaseEventRelay;

import app.events.ClxEventService;

import com.android.billingclient.api.BillingClient;

import com.android.billingclient.api.PendingPurchasesParams;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkAds;

import app.BaseApplication;
import androidx.multidex.MultiDex;

import app.billing.EventSubscriber;

public class AdController extends BaseApplication implements LifecycleObserver {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can load when startup code
        // needs them.
        MultiDex.install(this);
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
        // ProcessLifecycleOwner reports on the whole app, so ON_START and ON_STOP follow the app
        // as a whole, not each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AudienceNetworkAds.initialize(this);
        // Unsynchronized check-then-create; here it runs on the main thread during
        // Application.onCreate.
        if (EventSubscriber.instance == null) {
            EventSubscriber.instance = new EventSubscriber(24);
        }
        final EventSubscriber ad = EventSubscriber.instance;
        String mobadsAppId = getResources().getString(2131952007);
        PurchaseEventRelay purchaseListener = new PurchaseEventRelay(24);
        PendingPurchasesParams pendingParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        BillingClient billingClient = BillingClient.newBuilder(this).setListener(purchaseListener).enablePendingPurchases(pendingParams).build();
        // The billing client is stored on the shared subscriber before it connects.
        ad.billingClient = billingClient;
        billingClient.startConnection(new ClxEventService(ad, this, mobadsAppId, 17, 0));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroyed() {
    }
}
