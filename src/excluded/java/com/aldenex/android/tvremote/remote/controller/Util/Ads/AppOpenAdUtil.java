/*
 * Keeps one loaded app-open ad with the time it was loaded, and shows it when onStart fires if an
 * activity is tracked, no ad is showing, the ad is under four hours old, and the activity's local
 * class name matches neither of the two excluded names. The constructor registers this object for
 * activity lifecycle callbacks, and those callbacks keep currentActivity pointing at the latest
 * activity. When the ad cannot be shown because it is missing, expired or already showing, onStart
 * calls loadAd. On success, loadAd's callback stores the ad and stamps loadTime, and isAdAvailable
 * reads both fields.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.aldenex.smarttv.android.tvremote.remote.controller.R;

import d.s.i_2;
import d.s.t;

import e.f.b.b.a.f_2;
import e.f.b.b.a.m;
import e.f.b.b.a.v.a;
import e.f.b.b.a.v.b;
import e.f.b.b.a.y.a.e3;
import e.f.b.b.a.y.a.i0;
import e.f.b.b.a.y.a.n;
import e.f.b.b.a.y.a.p;
import e.f.b.b.a.y.a.p1;
import e.f.b.b.a.y.a.q;
import e.f.b.b.a.y.a.x2;
import e.f.b.b.a.y.a.y2;
import e.f.b.b.j.a.a0;
import e.f.b.b.j.a.c6;
import e.f.b.b.j.a.e_2;
import e.f.b.b.j.a.f0;
import e.f.b.b.j.a.m2;
import e.f.b.b.j.a.s;
import e.f.b.b.j.a.y5;
import app.remote.tv.control.client.core.ads.callbacks.AppOpenAdCallback;

import java.util.Date;
import java.util.Objects;

public class AppOpenAdUtil implements i_2, Application.ActivityLifecycleCallbacks {
    /**
     * Null until a load succeeds. Together with loadTime it decides isAdAvailable.
     */
    public a appOpenAd = null;
    public a.a_2 loadCallback;
    public final AdController application;
    public static boolean adShowing;
    public Activity currentActivity;
    /**
     * Epoch milliseconds when appOpenAd was last stored. It stays 0 before any load, but appOpenAd
     * is still null then, so isAdAvailable is false.
     */
    public long loadTime = 0;

    /**
     * Registering for activity callbacks here means currentActivity is tracked from the first
     * activity created after construction.
     */
    public AppOpenAdUtil(AdController adController) {
        this.application = adController;
        this.application.registerActivityLifecycleCallbacks(this);
        t.U0.R0.a(this);
    }

    @d.s.s(d.s.f_2.a.ON_START)
    public void onStart() {

        if (currentActivity != null && !adShowing && isAdAvailable() && !currentActivity.getLocalClassName().equalsIgnoreCase("com.google.android.gms.ads.AdActivity") && !currentActivity.getLocalClassName().equalsIgnoreCase("com.aldenex.android.tvremote.remote.controller.Activities.SplashActivity")) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenAdCallback fullScreenConten = new AppOpenAdCallback(this);

            appOpenAd.a(fullScreenConten);
            appOpenAd.b(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // A blocked show only starts a load when an ad is showing or the held ad is missing or
            // expired. If only the activity check failed, the existing ad is kept. With adShowing
            // true and a fresh ad, loadAd returns at once.
            if (adShowing || !isAdAvailable())
                loadAd();
        }
        Log.d("AppOpenManager", "onStart");

    }


    public void loadAd() {
        // The guard keeps repeated onStart calls from replacing an ad that is still valid.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new a.a_2() {
                    @Override
                    public void b(a ad) {
                        // Called when the app open ad is available;
                        // the ad reference is stored in appOpenAd
                        appOpenAd = ad;
                        // The timestamp starts the four-hour window that isAdAvailable checks.
                        loadTime = (new Date()).getTime();

                    }

                    @Override
                    public void a(m loadAdError) {
                        // Called when the ad loading fails
                    }
                };

        f_2 request = new f_2(new f_2.a());
        a.a_2 callback = loadCallback;
        Application context = application;
        // The ad unit ID comes from string resources, so it can be changed without touching this
        // code.
        String adUnitId = context.getResources().getString(R.string.app_open_ad_id);

        e.f.b.b.d.a.m(context, "Context cannot be null.");
        e.f.b.b.d.a.m(adUnitId, "adUnitId cannot be null.");
        e.f.b.b.d.a.m(request, "AdRequest cannot be null.");
        e.f.b.b.d.a.h("#008 Must be called on the main UI thread.");
        a0.a(context);
        // When both Boolean checks read true, the load is handed to execute with the same context,
        // ID, request and callback, and the method returns. Otherwise it continues on the direct
        // path below.
        if (((Boolean) f0.b.c()).booleanValue()) {
            s flag = a0.k;
            if (((Boolean) q.d.c.a(flag)).booleanValue()) {
                y5.a.execute(new b(context, adUnitId, request, 1, callback));
                return;
            }

        }

        p1 internalAdRequest = request.a;

        m2 adapterCreator = new m2();
        x2 requestFactory = x2.a;
        // Loads the app open ad directly through the SDK's ad manager
        try {
            y2 adSize = new y2("interstitial_mb", 0, 0, false, 0, 0, null, false, false, false, false, true, false, false,
                    false);
            n clientApi = p.e.b;
            Objects.requireNonNull(clientApi);


            i0 adManager = (new e.f.b.b.a.y.a.f_2(clientApi, context, adSize, adUnitId, adapterCreator)).d(context, false);
            e3 orientation = new e3(1);
            // If no manager is built, nothing is requested and the callback is never called, so
            // the ad stays unavailable until a later loadAd.
            if (adManager != null) {
                adManager.o0(orientation);
                adManager.s1(new e_2(callback, adUnitId));
                adManager.g1(requestFactory.a(context, internalAdRequest));
            }

        } catch (RemoteException e) {
            c6.g("#007 Could not call remote method.", e);
        }

    }

    /**
     * 14400000 ms is 4 hours. For an ad loaded at time T, the check is true up to but not
     * including T + 14,400,000.
     */
    public boolean isAdAvailable() {
        // A loaded ad is considered valid for 4 hours
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that is not the tracked activity.
        // onStart then shows nothing until another activity is created, paused or stopped.
        currentActivity = null;

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing also records the activity, so the activity being left is the one passed to the
        // ad on the next onStart.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stopping records the activity too, for the same reason as onActivityPaused.
        currentActivity = activity;

    }
}
