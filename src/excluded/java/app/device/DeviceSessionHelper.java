// Library internals that the decompiler merged into app/device/DeviceSessionHelper (Firebase,
// Crashlytics, Measurement, Material, Dagger) and no app code calls, moved here unchanged. The Roku
// ECP client (sendRequest, ssdpLocationHost, rethrow) went back into the class.
package app.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.x2_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.actions.ActionHolder;
import app.actions.ClickAction;
import app.compat.InsetsListener;
import app.compat.WindowInsetsSnapshot;
import app.events.BundleListener;
import app.graphics.InsetValues;
import app.inject.InstanceProvider;
import app.insets.SheetInsetsHandler;
import app.jobs.QueuedJob;
import app.layout.PaddingSnapshot;
import prefs.PreferenceStore;
import app.remote.screens.ContextProvider;
import app.remote.screens.ScreenConfig;
import app.remote.screens.ScreenContext;
import app.remote.screens.ViewUtil;
import app.script.EventSubscriber;
import app.selection.NamedItem;
import app.services.EventLogger;
import app.services.FeatureFlags;
import app.services.MeasurementSession;
import app.services.ResponseCallback;
import app.services.RetryTask;
import app.services.ServiceHost;
import app.services.TriggerRequest;
import app.services.UploadManager;
import app.settings.SettingsRepository;
import app.tasks.ResultContinuation;
import app.tasks.TaskFuture;
import app.tasks.TaskHandle;
import app.tasks.ValueContinuation;
import app.trigger.TriggerEvent;
import base.BaseActivity;
import app.ui.UrlSaveClickListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;



/**
 * One class serves several unrelated roles. Each method casts the untyped fields a and b to the
 * types its role needs. An instance must only be used through the methods matching how it was
 * built; any other method ends in a ClassCastException or NullPointerException.
 */
public final class DeviceSessionHelper implements ResponseCallback, InsetsListener, InstanceProvider, ResultContinuation, ValueContinuation
{
    /**
     * Takes an exclusive lock on a file in the app's files directory, so only one process at a
     * time runs the guarded section. lock() blocks until the lock is free. It returns null instead
     * of throwing when the lock cannot be created or acquired, so callers must handle null.
     */
    public static DeviceSessionHelper acquireProcessLock(Context context)
    {
        // Both start null so the catch block can tell how far acquisition got and release only
        // what exists.
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try
        {
            // The file name is fixed, so every process of the app that calls this method contends
            // for the same lock file.
            File file = new File(context.getFilesDir(), "generatefid.lock");
            // "rw" mode creates the file if it is missing. It also opens the channel for writing,
            // which an exclusive lock needs.
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // If this process already holds a lock on the file through another channel, this
            // throws OverlappingFileLockException. A second call without a release therefore gets
            // null rather than waiting.
            fileLock = fileChannel.lock();
            // a holds the channel and b the lock; releaseProcessLock relies on this order.
            return new DeviceSessionHelper(fileChannel, fileLock, 0);
        }
        catch (IOException | Error | OverlappingFileLockException e)
        {
            // Error is caught along with IOException, so even an Error thrown while locking yields
            // null instead of propagating.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Partial resources are released in reverse order of acquisition. Failures here are
            // ignored because the lock is being abandoned anyway.
            if (fileLock != null)
            {
                try
                {
                    fileLock.release();
                }
                catch (IOException ignored)
                {
                }
            }
            if (fileChannel != null)
            {
                try
                {
                    fileChannel.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
        // null is the only failure signal returned; the cause appears only in the log.
        return null;
    }

    /**
     * a must be a ContextProvider and b the provider of the ScreenConfig. A null context fails
     * here rather than later inside ScreenContext. Each call builds a new ScreenContext and asks b
     * for the config again.
     */
    @Override
    public final Object createProvider()
    {
        // The context is read from the holder on every call, so the value current at that moment
        // is used.
        Context context = ((ContextProvider) this.a).holder.context;
        if (context == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        Object obj = ((InstanceProvider) this.b).createProvider();
        return new ScreenContext(context, (ScreenConfig) obj);
    }
    /**
     * Every error response is forwarded to the UploadManager in b with true as the first argument.
     * url and headers are not passed on.
     */
    @Override
    public final void onResponseError(String url, int errorCode, Throwable error, byte[] responseBody, Map headers)
    {
        ((UploadManager) this.b).onUploadResponse(true, errorCode, error, responseBody);
    }

    /**
     * input is not used. The Callable in a runs on each call, and its exceptions reach the caller
     * unchanged through rethrow.
     */
    @Override
    public final Object onTaskComplete(TaskHandle input)
    {
        try
        {
            return ((Callable) this.a).call();
        }
        catch (Throwable e)
        {
            // The value of rethrow is thrown, so this method has no path that falls through
            // without a return.
            throw rethrow(e);
        }
    }

    /**
     * checked must be a Boolean, or the cast throws ClassCastException. The job runs on the worker
     * of the SettingsRepository in b, and the returned future tracks it.
     */
    @Override
    public final TaskFuture onToggleChanged(Object checked)
    {
        Boolean check = (Boolean)checked;
        // QueuedJob gets kind 5, this helper and the flag. submit's result is the TaskFuture
        // handed back to the caller.
        return ((SettingsRepository) this.b).worker.submit(new QueuedJob(5, this, check));
    }

    /**
     * a must hold Resources and b the package name. getIdentifier returns 0 for an unknown name,
     * which is returned as null, so callers must handle null.
     */
    public final String getStringResourceByName(String variableName)
    {
        String packageName = (String)b;
        // The lookup is by name at run time, in the package named by b, with resource type
        // "string".
        int resId = ((Resources)a).getIdentifier(variableName, "string", packageName);
        if (resId == 0)
            return null;
        else
            return ((Resources)a).getString(resId);
    }
    /**
     * Must run on the session's worker thread; assertOnWorker checks this before any state
     * changes. b must hold the MeasurementSession and a the TriggerRequest that failed.
     * triggerPending is cleared first so a later registration is not blocked.
     */
    public final void onRegisterTriggerFailed(Throwable throwable)
    {
        ((MeasurementSession)b).assertOnWorker();
        ((MeasurementSession)b).triggerPending = false;
        // With retries disabled, all pending triggers are dropped instead of queued.
        if(((MeasurementSession)b).getConfig().isEnabled(null,FeatureFlags.TRIGGER_RETRY))
        {
            ((MeasurementSession)b).getFailedTriggers().add(((TriggerRequest)a));
            // The delay doubles after each scheduled retry. If it starts at 1, retries run after
            // 1, 2, 4, 8, 16, 32 and 64 seconds. The next failure finds 128, which is over 64, so
            // the delay resets to 1 and only a warning is logged, with no retry scheduled. The
            // request was already added to the failed list above, so it stays queued even then.
            if(((MeasurementSession)b).retryDelay > 64)
            {
                ((MeasurementSession)b).retryDelay = 1;
                ((MeasurementSession)b).getLogger().warning.logPair("registerTriggerAsync failed. May try later. App ID, throwable", EventLogger.wrap(((MeasurementSession)b).getAppInfo().getAppId()),
                        EventLogger.wrap(throwable.toString()));
                // Returning here skips both the scheduling and the doubling. With the delay back
                // at 1, the next failure schedules a retry after 1 second.
                return;
            }
            ((MeasurementSession)b).getLogger().warning.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", EventLogger.wrap(((MeasurementSession)b).getAppInfo().getAppId()),
                    EventLogger.wrap(String.valueOf(((MeasurementSession)b).retryDelay)), EventLogger.wrap(throwable.toString()));
            MeasurementSession session = (MeasurementSession)b;
            // The delay is read before the doubling below, so this retry uses the current value
            // and the next one twice it.
            int delaySeconds = session.retryDelay;
            // The retry task is created on the first failure and reused for every later one.
            if (session.retryTask == null)
                session.retryTask = new RetryTask(session, (ServiceHost) session.host, 0);
            // The delay is kept in seconds and converted to milliseconds here; the largest value
            // scheduled, 64, gives 64000 ms.
            session.retryTask.schedule(delaySeconds * 1000);
            // back off: double the delay for the next attempt
            ((MeasurementSession)b).retryDelay <<= 1;
        }
        else
        {
            ((MeasurementSession)b).clearTriggers();
            ((MeasurementSession)b).getLogger().error.logWithMessage(throwable, "registerTriggerAsync failed with throwable");
        }
    }

    /**
     * extras must not be null, since it is read after formatting. Events without a "name" are
     * ignored.
     */
    public final void onAnalyticsEvent(int origin, Bundle extras)
    {
        // The message is formatted even when verbose logging is off.
        String logMessage = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", new Object[]{origin, extras});
        // Level 2 is Log.VERBOSE, so the message is printed only when verbose logging is on for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2))
            Log.v("FirebaseCrashlytics", logMessage, null);
        // Only name and params are passed on. origin appears only in the log line.
        String name = extras.getString("name");
        if (name != null)
        {
            Bundle params = extras.getBundle("params");
            if (params == null)
                params = new Bundle();
            // Missing params become an empty Bundle, so listeners never receive null. Params whose
            // "_o" equals "clx" go to the listener in a and all others to b. A null listener drops
            // the event.
            BundleListener listener = "clx".equals(params.getString("_o")) ? ((BundleListener) this.a) : ((BundleListener) this.b);
            if (listener != null)
                listener.deliver(name, params);
        }
    }
    /**
     * Only valid on an instance returned by acquireProcessLock. The lock is released before the
     * channel is closed. If release throws, close is skipped and the error is only logged.
     */
    public final void releaseProcessLock()
    {
        try
        {
            ((FileLock) this.b).release();
            ((FileChannel) this.a).close();
        }
        catch (IOException e)
        {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Never returns normally. getClass() throws NullPointerException when target is null, and
     * "throw null" throws a NullPointerException in every other case.
     */
    public final void reportMissingConfig()
    {
        ((SessionHandle)((ActionHolder)this.b).target).getClass();
        throw null;
    }

    /**
     * a holds the SheetInsetsHandler and b the padding captured before any insets were applied.
     * Insets are added to that saved padding, not the current one, so repeated dispatches do not
     * stack. Example: an initial bottom padding of 16 plus an inset of 48 gives 64 on every
     * dispatch, not 64 and then 112.
     */
    @Override
    public final WindowInsetsSnapshot applyWindowInsets(View v,WindowInsetsSnapshot insets )
    {
        // Despite its name, initialPadding holds the SheetInsetsHandler, and initialMargin holds
        // the saved padding.
        SheetInsetsHandler initialPadding = (SheetInsetsHandler) this.a;
        PaddingSnapshot initialMargin = (PaddingSnapshot) this.b;

        // start and end are saved in layout-direction terms and mapped to left and right below.
        int initialStartPadding = initialMargin.start;
        int initialEndPadding = initialMargin.end;
        int initialBottomPadding = initialMargin.bottom;

        // The insets from getInsets(7) drive the top value, the side padding and the margins.
        // Those from getInsets(32) are used only for m.
        InsetValues barsInsets = insets.impl.getInsets(7);
        InsetValues imeInsets = insets.impl.getInsets(32);
        ((BottomSheetBehavior)initialPadding.behavior).w = barsInsets.top;

        // isRtl is read once and used for both sides.
        boolean isRtl = ViewUtil.isRtl(v);
        // The current padding is the default, so a side whose flag is off keeps its present value.
        int bottomPadding = v.getPaddingBottom();
        int leftPadding = v.getPaddingLeft();
        int rightPadding = v.getPaddingRight();

        BottomSheetBehavior behavior = (BottomSheetBehavior) initialPadding.behavior;
        // behavior.o gates the bottom padding here and, together with updateGestureInset, the call
        // to O() at the end.
        if (behavior.o)
        {
            ((BottomSheetBehavior) initialPadding.behavior).v = insets.getBottomInset();
            // behavior.v keeps the bottom inset used for this padding.
            bottomPadding = initialBottomPadding + ((BottomSheetBehavior) initialPadding.behavior).v;
        }

        // Example: RTL with saved start 8, end 24 and left inset 10 gives left padding 24 + 10 =
        // 34.
        behavior = (BottomSheetBehavior) initialPadding.behavior;
        // In right-to-left layouts the start side is on the right, so the saved end padding
        // becomes the left side, and the start padding the right.
        if (behavior.p)
            leftPadding = (isRtl ? initialEndPadding : initialStartPadding) + barsInsets.left;
        behavior = (BottomSheetBehavior) initialPadding.behavior;
        if (behavior.q)
            rightPadding = (isRtl ? initialStartPadding : initialEndPadding) + barsInsets.right;

        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        behavior = (BottomSheetBehavior) initialPadding.behavior;
        // isSpaceChanged records whether a side margin changed, so setLayoutParams runs at most
        // once per dispatch.
        boolean isSpaceChanged = false;
        if(behavior.s)
        {
            // Margins are written only when they differ. setLayoutParams, which triggers a new
            // layout, therefore runs only on a real change.
            if (marginLayoutParams.leftMargin != barsInsets.left)
            {
                marginLayoutParams.leftMargin = barsInsets.left;
                isSpaceChanged = true;
            }
        }
        if(behavior.t)
        {
            if (marginLayoutParams.rightMargin != barsInsets.right)
            {
                marginLayoutParams.rightMargin = barsInsets.right;
                isSpaceChanged = true;
            }
        }
        // When the top margin needs no change, the params are applied only if a side margin
        // changed above.
        if(!behavior.u || marginLayoutParams.topMargin == barsInsets.top)
        {
            if (isSpaceChanged)
               v.setLayoutParams(marginLayoutParams);
        }
        else
        {
            marginLayoutParams.topMargin = barsInsets.top;
            v.setLayoutParams(marginLayoutParams);
        }

        // Top padding stays as it was; only left, right and bottom are derived from insets.
        v.setPadding(leftPadding, v.getPaddingTop(), rightPadding, bottomPadding);

        // updateGestureInset gates copying the bottom of the second insets into behavior.m.
        if (initialPadding.updateGestureInset)
            ((BottomSheetBehavior)initialPadding.behavior).m = imeInsets.bottom;
        behavior = (BottomSheetBehavior) initialPadding.behavior;
        // O() runs after padding and margins are set, and only when o or updateGestureInset
        // allowed a bottom value to change.
        if(behavior.o || initialPadding.updateGestureInset)
            behavior.O();
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Handlers in a run first, then those in b, each map in ascending key order as TreeMap
     * iterates. All handlers share one k3_2 built from _event.
     */
    public final void runEventHandlers(EventSubscriber jsEvent, TriggerEvent _event)
    {
        // One k3_2 wraps the event for every handler. Later handlers therefore see changes earlier
        // ones made to _event.value, unless those were rolled back.
        k3_2 event = new k3_2(_event);
        for (Integer observerKey : (Set<Integer>) ((TreeMap)this.a).keySet())
        {
            // Cloned before every handler, not once, so a restore returns to the value as it stood
            // just before that handler, keeping changes from earlier handlers.
            com.google.android.gms.internal.measurement.c_2 eventCashedValue = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) _event.value).clone();
            // Each handler gets jsEvent and a one-element list holding the shared wrapper.
            com.google.android.gms.internal.measurement.n_2 handlerResult = ((com.google.android.gms.internal.measurement.o_2) ((TreeMap)this.a).get(observerKey)).a(jsEvent, Collections.singletonList(event));
            // A result that is not a g_2 counts as -1 and, like code 2, restores the value. Any
            // other code keeps the handler's changes.
            int resultCode = (handlerResult instanceof com.google.android.gms.internal.measurement.g_2) ? x2_2.L(handlerResult.e()) : -1;

            // restore the value saved before this handler ran
            if (resultCode == 2 || resultCode == -1)
                _event.value = eventCashedValue;
        }
        // Handlers in b cannot roll back the value; their result codes are discarded.
        for (Integer observerKey : (Set<Integer>) ((TreeMap)this.b).keySet())
        {
            com.google.android.gms.internal.measurement.n_2 handleResult = ((com.google.android.gms.internal.measurement.o_2) ((TreeMap)this.b).get(observerKey)).a(jsEvent, Collections.singletonList(event));
            if (handleResult instanceof com.google.android.gms.internal.measurement.g_2)
                x2_2.L(handleResult.e());
        }
    }

    /**
     * 9 or 13 leaves a and b null, and 12 gives two AtomicInteger instances. Any other value gives
     * two TreeMaps, the form runEventHandlers expects.
     */
    public DeviceSessionHelper(int i)
    {
        if (i != 9)
        {
            if (i != 12)
            {
                if (i != 13)
                {
                    // TreeMap keeps handler keys sorted, which fixes the run order in
                    // runEventHandlers.
                    this.a = new TreeMap<>();
                    this.b = new TreeMap<>();
                }
            }
            else
            {
                this.a = new AtomicInteger();
                this.b = new AtomicInteger();
            }
        }
    }
    /**
     * Stores the arguments swapped: the first goes to b and the second to a. Use the
     * three-argument constructor when a should receive the first argument.
     */
    public DeviceSessionHelper(Object a, Object b)
    {
        // Example: new DeviceSessionHelper(x, y) leaves a == y and b == x.
        this.a = b;
        this.b = a;
    }
    /**
     * This constructor leaves a and b null, as the int constructor does for 9 and 13.
     */
    public DeviceSessionHelper()
    {
    }

}
