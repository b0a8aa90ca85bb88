package app.services;

import com.aldenex.android.tvremote.remote.controller.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import listener.ActionListener;
import app.events.BundleListener;
import binding.LanguageActivityBinding;
import app.remote.click.FeaturesClickListener;
import app.remote.click.IrRemoteClickListener;
import app.remote.click.LgRemoteButtonClickListener;
import app.remote.click.MyRemotesClickListener;
import app.remote.click.SearchDeviceClickHandler;
import clock.WallClock;
import commands.KeyCommand;
import compat.ContextLocks;
import compat.NoBackupDirs;
import components.ComponentSource;
import connection.ConnectionState;
import crashlytics.BreadcrumbHandler;
import crashlytics.BreadcrumbWriteTask;
import crashlytics.CrashController;
import crashlytics.CrashReporter;
import crashlytics.TaskWaiter;
import crashlytics.UncaughtExceptionTask;
import app.device.DeviceSessionHelper;
import di.AppComponent;
import factories.IndexedFactory;
import inject.Cached;
import inject.InstanceSource;
import interceptors.EventInterceptor;
import json.JsonEncoding;
import json.JsonValueEncoder;
import keys.KeyCodes;
import mirror.AudioCallback;
import mirror.DeviceListAdapter;
import mirror.ScreenMirrorCallback;
import mirror.VideosCallback;
import modules.AppModule;
import app.roku.ui.PairRokuClickListener;
import providers.CombinedProvider;
import providers.DerivedProvider;
import providers.ModuleProvider;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskHandle;
import ui.UiCallback;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.w_2;
import com.aldenex.android.tvremote.remote.controller.Activities.FeaturesActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.LgRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.MyRemotes;
import com.aldenex.android.tvremote.remote.controller.Activities.Roku.RokuRemote;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.AudioScreen;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ImageViewActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.ScreenMirror;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.VideoViewActivity;
import com.aldenex.android.tvremote.remote.controller.Activities.Screen.VideosScreen;
import com.aldenex.android.tvremote.remote.controller.Activities.SearchDeviceIR;
import com.aldenex.android.tvremote.remote.controller.Activities.Setting;
import com.aldenex.android.tvremote.remote.controller.SearchSmartTV;
import com.aldenex.android.tvremote.remote.controller.SmartTVConnectivity;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

// Shared callback; the type tag chosen at construction selects what the target is and how calls are routed.
public final class MultiTypeCallback implements BreadcrumbSource, ResponseCallback, SuccessListener, FailureListener, CompleteListener, ComponentSource, BundleListener, EventInterceptor, ActionListener, Observer, UiCallback {
    /**
     * Every method casts target to the one type its tag expects, so calling a method that doesn't
     * match the tag fails with ClassCastException.
     */
    public int type;
    public Object target;

    /**
     * Target stays null here; methods that dereference it fail until something such as
     * setEventReceiver assigns it.
     */
    public MultiTypeCallback(int type) {
        this.type = type;
    }

    /**
     * Routes to the (Object, int) constructor, so the group becomes the target under tag 3.
     */
    public MultiTypeCallback(MaterialButtonToggleGroup group) {
        this(group, 3);
    }

    // type 5 - no target
    public MultiTypeCallback(Object o) {
        this.type = 5;
    }

    public MultiTypeCallback(Object o, int type) {
        this.type = type;
        this.target = o;
    }

    // type 2 - countdown latch
    public MultiTypeCallback() {
        this.type = 2;
        // Count of one: whichever of onSuccess, onFailure or onComplete runs first releases
        // waiters, and later countDown calls at zero do nothing.
        this.target = new CountDownLatch(1);
    }

    // type 10 - shared preferences holding the app id state
    public MultiTypeCallback(Context ctx) {
        this.type = 10;
        // Mode 0 opens the file privately to this app.
        SharedPreferences prefs = ctx.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = prefs;
        Object lock = ContextLocks.lock;
        File install = NoBackupDirs.getNoBackupFilesDir(ctx);
        // Files in the no-backup directory are not restored from backup, so a missing marker
        // beside non-empty preferences means the preferences arrived by restore and are wiped.
        File file = new File(install, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // Clearing only when createNewFile returns true means the wipe happens at most
                // once per marker file; if another call created it first, nothing is cleared.
                if (file.createNewFile() && !isPreferencesEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            } catch (IOException e) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void reportFailure(String className, int i, Throwable throwable, byte[] data, Map headers) {
        Object target = this.target;
        (((NetworkResponseHandler) target)).onResponse(className, i, throwable, data, headers);
    }

    @Override
    public final void setEventReceiver(BreadcrumbHandler receiver) {
        this.target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void onEventLogged(String origin, String name, Bundle params) {
        // Only events with a null or empty origin are logged; any other origin throws.
        if (!TextUtils.isEmpty(origin)) {
            MeasurementRuntime runtime = (MeasurementRuntime) ((EventLogger) this.target).runtime;
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventLogger logger = (EventLogger) this.target;
        WallClock clock = (WallClock) logger.clock();
        // Throws NullPointerException if the logger has no clock, before anything is logged.
        clock.getClass();
        // Logged under origin "auto" with the system time, not a time read from the clock.
        logger.logEvent("auto", name, params, true, true, System.currentTimeMillis());
    }

    @Override
    public void onSuccess(Object data) {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

    @Override
    public void onChanged(Object data) {
        switch (this.type) {
            case 13:
                this.showItems((List) data);
                break;
            case 18:
                this.showItems((List) data);
                break;
            default:
                this.showItems((List) data);
                break;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

    /**
     * An empty list hides the list views and shows the empty layout; a non-empty one does the
     * reverse. Visibility 0 shows a view and 8 removes it from layout.
     */
    public void showItems(List items) {
        switch (this.type) {
            case 13:
                if (!items.isEmpty()) {
                    FeaturesActivity featuresActivity = (FeaturesActivity) this.target;
                    featuresActivity.binding.emptyLayout.setVisibility(8);
                    TextView textView = (TextView) featuresActivity.binding.titleText;
                    textView.setVisibility(0);
                    featuresActivity.binding.recyclerView.setVisibility(0);
                    ImageView imageView = (ImageView) featuresActivity.binding.iconView;
                    imageView.setVisibility(0);
                    // Items are set before the adapter is attached, so the list draws with the new
                    // data.
                    featuresActivity.adapter.setItems(items);
                    FeaturesActivity featuresActivity2 = (FeaturesActivity) this.target;
                    featuresActivity2.binding.recyclerView.setAdapter(featuresActivity2.adapter);
                } else {
                    FeaturesActivity featuresActivity = (FeaturesActivity) this.target;
                    featuresActivity.binding.recyclerView.setVisibility(8);
                    TextView textView = (TextView) featuresActivity.binding.titleText;
                    textView.setVisibility(8);
                    ImageView imageView = (ImageView) featuresActivity.binding.iconView;
                    imageView.setVisibility(8);
                    featuresActivity.binding.emptyLayout.setVisibility(0);
                }
                break;
            case 18:
                if (!items.isEmpty()) {
                    // Tag 18 and the default branch both expect a MyRemotesClickListener target.
                    MyRemotesClickListener listener = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen = listener.remotesScreen;
                    remotesScreen.binding.emptyLayout.setVisibility(8);
                    remotesScreen.binding.recyclerView.setVisibility(0);
                    remotesScreen.adapter.setItems(items);
                    MyRemotesClickListener listener2 = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen2 = listener2.remotesScreen;
                    remotesScreen2.binding.recyclerView.setAdapter(remotesScreen2.adapter);
                } else {
                    MyRemotesClickListener listener = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen = listener.remotesScreen;
                    remotesScreen.binding.recyclerView.setVisibility(8);
                    remotesScreen.binding.emptyLayout.setVisibility(0);
                }
                break;
            default:
                if (!items.isEmpty()) {
                    MyRemotesClickListener cl = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen = cl.remotesScreen;
                    remotesScreen.binding.emptyLayout.setVisibility(8);
                    remotesScreen.binding.recyclerView.setVisibility(0);
                    remotesScreen.adapter.setItems(items);
                    MyRemotesClickListener cl2 = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen2 = cl2.remotesScreen;
                    remotesScreen2.binding.recyclerView.setAdapter(remotesScreen2.adapter);
                } else {
                    MyRemotesClickListener cl = (MyRemotesClickListener) this.target;
                    MyRemotes remotesScreen = cl.remotesScreen;
                    remotesScreen.binding.recyclerView.setVisibility(8);
                    remotesScreen.binding.emptyLayout.setVisibility(0);
                }
                break;
        }
    }

    @Override
    public void onComplete() {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

    @Override
    public void onAction() {
        switch (this.type) {
            case 12:
                Intent intent = new Intent(((FeaturesClickListener) this.target).activity, Setting.class).addFlags(65536);
                ((FeaturesClickListener) this.target).activity.startActivity(intent);
                break;
            case 14:
                Intent intent2 = new Intent(((FeaturesClickListener) this.target).activity, LgRemote.class);
                intent2.putExtra("tv", "lg");
                ((FeaturesClickListener) this.target).activity.startActivity(intent2);
                ((FeaturesClickListener) this.target).activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 15:
                // Finishing after starting the search screen drops this activity from the back
                // stack.
                Intent intent3 = new Intent(((IrRemoteClickListener) this.target).remote, SearchDeviceIR.class);
                ((IrRemoteClickListener) this.target).remote.startActivity(intent3);
                ((IrRemoteClickListener) this.target).remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((IrRemoteClickListener) this.target).remote.finish();
                break;
            case 16:
                ((LgRemoteButtonClickListener) this.target).remote.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((LgRemoteButtonClickListener) this.target).remote.finish();
                break;
            case 17:
                ((MyRemotes) this.target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((MyRemotes) this.target).finish();
                break;
            case 20:
                ((PairRokuClickListener) this.target).activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((PairRokuClickListener) this.target).activity.finish();
                break;
            case 22:
                Intent intent4 = new Intent(((DeviceListAdapter) ((w_2) this.target).c).context, ImageViewActivity.class);
                Intent extra = intent4.putExtra("position", ((w_2) this.target).b);
                ((DeviceListAdapter) ((w_2) this.target).c).context.startActivity(extra);
                ((DeviceListAdapter) ((w_2) this.target).c).activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 23:
                ScreenMirror mirror = ((ScreenMirrorCallback) this.target).screenMirror;
                int mode = ScreenMirror.DEFAULT_MODE;
                mirror.confirmExit();
                break;
            case 24:
                Intent intent5 = new Intent(((VideosCallback) this.target).screen.activity, VideosScreen.class);
                ((VideosCallback) this.target).screen.activity.startActivity(intent5);
                ((VideosCallback) this.target).screen.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 25:
                Intent intent6 = new Intent(((AudioCallback) this.target).screen.activity, AudioScreen.class);
                ((AudioCallback) this.target).screen.activity.startActivity(intent6);
                ((AudioCallback) this.target).screen.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 26:
                ((VideoViewActivity) this.target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((VideoViewActivity) this.target).finish();
                break;
            case 27:
                Intent intent7 = new Intent(((SearchDeviceClickHandler) this.target).searchActivity, LgRemote.class);
                intent7.putExtra("tv", "lg");
                ((SearchDeviceClickHandler) this.target).searchActivity.startActivity(intent7);
                ((SearchDeviceClickHandler) this.target).searchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case 28:
                // Only the presence of the key is tested, not its value.
                if (((SearchDeviceClickHandler) this.target).searchActivity.prefs.contains("Connection_Done")) {
                    Intent intent8 = new Intent(((SearchDeviceClickHandler) this.target).searchActivity, SearchSmartTV.class);
                    ((SearchDeviceClickHandler) this.target).searchActivity.startActivity(intent8);
                } else {
                    Intent intent9 = new Intent(((SearchDeviceClickHandler) this.target).searchActivity, SmartTVConnectivity.class);
                    ((SearchDeviceClickHandler) this.target).searchActivity.startActivity(intent9);
                }
                ((SearchDeviceClickHandler) this.target).searchActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                ((SearchDeviceIR) this.target).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                ((SearchDeviceIR) this.target).finish();
        }
    }

    // Vibrates, then sends the key command to the Roku device.
    public void sendVibrationCommand(int command) {
        RokuRemote remote = (RokuRemote) this.target;
        remote.vibrator.vibrate(50L);
        // The device address is read at call time, so each press goes to the currently connected
        // device.
        String ip = ConnectionState.getDeviceIp();
        KeyCommand cmd = new KeyCommand(ip, KeyCodes.nameOf(command), 0);
        DeviceSessionHelper actionCmd = new DeviceSessionHelper(cmd, null, 0);
        RokuRemote rokuRemote = (RokuRemote) this.target;
        rokuRemote.executeCommand(actionCmd);
    }

    // Records an analytics event as a crash report breadcrumb.
    @Override
    public void deliver(String eventName, Bundle params) {
        try {
            BreadcrumbHandler receiver = (BreadcrumbHandler) this.target;
            if (receiver != null) {
                // For name "login" and params {method: "email"} this yields
                // $A$:{"name":"login","parameters":{"method":"email"}}.
                String json = "$A$:" + toJsonEvent(eventName, params);
                CrashReporter processor = receiver.reporter;
                // Time is relative to reporter start: started at 1000 ms and now 4500 ms gives
                // 3500.
                long time = System.currentTimeMillis() - processor.startTime;
                CrashController crashlytics = processor.controller;
                BreadcrumbWriteTask submission = new BreadcrumbWriteTask(crashlytics, time, json);
                // The write happens on the controller's worker, not the calling thread.
                crashlytics.worker.submit(submission);
            }
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    /**
     * A null params bundle throws NullPointerException; a non-finite double value throws
     * JSONException from put.
     */
    public static String toJsonEvent(String eventName, Bundle params) throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            paramsJson.put(key, value);
        }
        obj.put("name", eventName);
        obj.put("parameters", paramsJson);
        return obj.toString();
    }

    /**
     * Holding the controller's lock serializes crashes from several threads; waiting on the task
     * keeps the crashing thread alive until the report is handled.
     */
    public void handleUncaughtException(LanguageActivityBinding binding, Thread thread, Throwable throwable) {
        CrashController reporter = (CrashController) this.target;
        synchronized (reporter) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long now = System.currentTimeMillis();
            TaskHandle future = reporter.worker.submitTask(
                new UncaughtExceptionTask(
                    reporter, now, throwable, thread, binding));
            try {
                TaskWaiter.await(future);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception ex) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", ex);
            }
        }
    }

    /**
     * Throws IllegalStateException when no module has been set as target.
     */
    public AppComponent buildComponent() {
        AppModule binder = (AppModule) this.target;
        if (binder == null) {
            throw new IllegalStateException(String.valueOf(AppModule.class.getCanonicalName()) + " must be set");
        }
        AppComponent component = new AppComponent();
        component.self = component;

        // The module provider is created first because every later source reads
        // component.moduleSource.
        ModuleProvider moduleProvider = (ModuleProvider) (component.moduleSource = new ModuleProvider(binder));
        InstanceSource indexedFactory = (InstanceSource) (component.indexedSource = Cached.wrap(new IndexedFactory(moduleProvider, 3)));

        InstanceSource moduleSource = (InstanceSource) component.moduleSource;
        // The session source must exist before the combined source, which takes it as input.
        component.sessionSource = Cached.wrap(new DeviceSessionHelper(moduleSource, indexedFactory, 0));

        InstanceSource moduleSource2 = (InstanceSource) component.moduleSource;
        InstanceSource derivedFactory = (InstanceSource) (component.derivedSource = Cached.wrap(new DerivedProvider(moduleSource2, 0)));

        InstanceSource sessionSource = (InstanceSource) component.sessionSource;
        InstanceSource moduleSource3 = (InstanceSource) component.moduleSource;
        // Built from session, derived and module sources, so all three must be assigned above.
        InstanceSource combinedFactory = Cached.wrap(new CombinedProvider(sessionSource, derivedFactory, moduleSource3, 0));
        component.combinedSource = combinedFactory;

        // The output source reads the combined source, so it is created last.
        component.outputSource = Cached.wrap(new DerivedProvider(combinedFactory, 1));

        return component;
    }

    public void writeJson(Object obj, Writer writer) throws IOException {
        JsonEncoding gson = (JsonEncoding) this.target;
        JsonValueEncoder writerX = new JsonValueEncoder(writer, gson.encoders, gson.valueEncoders, gson.defaultEncoder, gson.skipNulls);
        writerX.add(obj);
        // finish closes the open value; the flush then pushes buffered text into the caller's
        // writer.
        writerX.finish();
        writerX.jsonWriter.flush();
    }

    /**
     * An IOException is swallowed, so the result may be partial or empty rather than an error.
     */
    public String toJsonString(Object obj) {
        StringWriter sw = new StringWriter();
        try {
            writeJson(obj, sw);
        } catch (IOException e) {
        }
        return sw.toString();
    }

    /**
     * Synchronized on this instance together with clearPreferences, so a check and a clear don't
     * interleave.
     */
    public synchronized boolean isPreferencesEmpty() {
        SharedPreferences prefs = (SharedPreferences) this.target;
        return prefs.getAll().isEmpty();
    }

    public synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }
}
