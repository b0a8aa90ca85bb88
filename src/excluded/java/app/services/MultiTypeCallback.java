// Members of MultiTypeCallback moved out unchanged: library internals the decompiler merged into
// it (Firebase app-id store and analytics breadcrumbs, Crashlytics, Play task latches, a Dagger
// component builder, a JSON encoder). The app uses only its callback kinds (app/services).

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import app.events.BundleListener;
import binding.LanguageActivityBinding;
import clock.WallClock;
import compat.ContextLocks;
import compat.NoBackupDirs;
import components.ComponentSource;
import crashlytics.BreadcrumbHandler;
import crashlytics.BreadcrumbWriteTask;
import crashlytics.CrashController;
import crashlytics.CrashReporter;
import crashlytics.TaskWaiter;
import crashlytics.UncaughtExceptionTask;
import di.AppComponent;
import factories.IndexedFactory;
import inject.Cached;
import inject.InstanceSource;
import interceptors.EventInterceptor;
import json.JsonEncoding;
import json.JsonValueEncoder;
import modules.AppModule;
import providers.CombinedProvider;
import providers.DerivedProvider;
import providers.ModuleProvider;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskHandle;
import com.google.android.material.button.MaterialButtonToggleGroup;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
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
        // The argument is ignored; only the type is set.
        this.type = 5;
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
        // Stored before the marker check because isPreferencesEmpty and clearPreferences below
        // read this target.
        this.target = prefs;
        Object lock = ContextLocks.lock;
        File install = NoBackupDirs.getNoBackupFilesDir(ctx);
        // Files in the no-backup directory are not restored from backup, so a missing marker
        // beside non-empty preferences means the preferences arrived by restore and are wiped.
        File file = new File(install, "com.google.android.gms.appid-no-backup");
        // When the marker already exists, nothing is checked or cleared.
        if (!file.exists()) {
            try {
                // Clearing only when createNewFile returns true means the wipe happens at most
                // once per marker file; if another call created it first, nothing is cleared.
                if (file.createNewFile() && !isPreferencesEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
                // this tag. Either way the preferences are left as they are.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void reportFailure(String className, int i, Throwable throwable, byte[] data, Map headers) {
        // Passes every argument unchanged to the target, which must be a NetworkResponseHandler or
        // the cast throws ClassCastException.
        Object target = this.target;
        (((NetworkResponseHandler) target)).onResponse(className, i, throwable, data, headers);
    }

    @Override
    public final void setEventReceiver(BreadcrumbHandler receiver) {
        // Replaces any earlier receiver. deliver reads this field on each call, so later events go
        // to the new receiver.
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
        // onSuccess, onFailure and onComplete all use this latch, so they work only on instances
        // from the no-argument constructor; on other instances they fail at the cast or at the
        // call.
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

    @Override
    public void onComplete() {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

    // Records an analytics event as a crash report breadcrumb.
    @Override
    public void deliver(String eventName, Bundle params) {
        try {
            BreadcrumbHandler receiver = (BreadcrumbHandler) this.target;
            // With no receiver set, events are dropped without error.
            if (receiver != null) {
                // For name "login" and params {method: "email"} this yields
                // $A$:{"name":"login","parameters":{"method":"email"}}.
                String json = "$A$:" + toJsonEvent(eventName, params);
                CrashReporter processor = receiver.reporter;
                // Time is relative to reporter start: started at 1000 ms and now 4500 ms gives
                // 3500.
                long time = System.currentTimeMillis() - processor.startTime;
                CrashController crashlytics = processor.controller;
                // The breadcrumb text and the relative time are fixed here, before the worker runs
                // the task.
                BreadcrumbWriteTask submission = new BreadcrumbWriteTask(crashlytics, time, json);
                // The write happens on the controller's worker, not the calling thread.
                crashlytics.worker.submit(submission);
            }
        } catch (JSONException e) {
            // On a serialization failure nothing is submitted and the event is lost.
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
        // An empty bundle still yields a parameters entry holding an empty object.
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
            // For an IllegalStateException without a message on thread main, this reads: Handling
            // uncaught exception "java.lang.IllegalStateException" from thread main.
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The crash time is taken once here and passed to the task, so it marks when handling
            // began rather than when the task runs.
            long now = System.currentTimeMillis();
            TaskHandle future = reporter.worker.submitTask(
                new UncaughtExceptionTask(
                    reporter, now, throwable, thread, binding));
            try {
                // Timeouts and other exceptions are only logged and not rethrown; either way the
                // lock is released when the block ends.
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
            // With the module class in package modules, the message reads: modules.AppModule must
            // be set.
            throw new IllegalStateException(String.valueOf(AppModule.class.getCanonicalName()) + " must be set");
        }
        AppComponent component = new AppComponent();
        component.self = component;

        // The module provider is created first because every later source reads
        // component.moduleSource.
        ModuleProvider moduleProvider = (ModuleProvider) (component.moduleSource = new ModuleProvider(binder));
        // The indexed source is built on the moduleProvider local rather than reading
        // component.moduleSource, but both refer to the same instance.
        InstanceSource indexedFactory = (InstanceSource) (component.indexedSource = Cached.wrap(new IndexedFactory(moduleProvider, 3)));

        InstanceSource moduleSource = (InstanceSource) component.moduleSource;
        // The session source must exist before the combined source, which takes it as input.
        component.sessionSource = Cached.wrap(new DeviceSessionHelper(moduleSource, indexedFactory, 0));

        InstanceSource moduleSource2 = (InstanceSource) component.moduleSource;
        // derivedFactory is kept in a local so that the combined source below receives the same
        // wrapped instance that is stored in component.derivedSource.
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
        // Each call builds a new encoder from the target's encoder maps, default encoder and
        // skipNulls setting, so separate calls share no writer state.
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

    /**
     * commit writes synchronously, so the clear reaches disk before the method returns and
     * releases the lock.
     */
    public synchronized void clearPreferences() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }
