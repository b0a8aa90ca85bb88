/*
 * Runs one of several deferred actions chosen by the kind code, using three captured objects whose
 * types depend on that kind. A caller builds the runnable with the arguments in the order the
 * chosen branch casts them, then hands it to an executor or handler; a mismatch only fails at run
 * time with ClassCastException. Branches cover emoji font loading, connection and service
 * callbacks, playback analytics forwarding, task chaining and remote pairing. Any kind not matched
 * by a case runs the pairing branch.
 */
package app.misc;

import android.content.Intent;
import android.util.Pair;

import app.analytics.Analytics;
import app.analytics.AnalyticsCollector;
import app.analytics.EventTime;
import app.analytics.FormatEvent;
import app.analytics.QueueTracker;
import app.callback.HexUtil;
import app.collect.FrozenList;
import app.collect.ListBuilder;
import app.collect.ListCopies;
import app.decoder.ReuseEvaluation;
import app.dispatch.EventDispatcher;
import app.drm.DrmDispatcher;
import app.drm.DrmEventListener;
import app.messaging.ForwardingListener;
import app.messaging.MessagingExecutors;
import app.player.PeriodQueue;
import app.player.PlayerApi;
import app.player.PlayerImpl;
import app.player.PlayerListener;
import app.player.SourceList;
import app.player.TrackFormat;
import app.remote.screens.PairingListener;
import app.service.IntentWorkService;
import app.source.LoadData;
import app.source.PeriodId;
import app.source.SourceEventListener;
import app.tasks.PendingTask;
import app.tasks.TaskSource;
import app.util.MediaUtil;
import app.video.VideoEventDispatcher;
import app.video.VideoEventListener;

import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManagerError;
import com.connectsdk.service.webos.lgcast.remotecamera.service.CameraService;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;
import com.google.android.gms.internal.measurement.T1_2;
import com.aldenex.android.tvremote.remote.controller.ATVPairException;
import com.aldenex.android.tvremote.remote.controller.SmartRemote;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); first, second and third stay untyped until that branch casts
     * them.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DefaultEmojiLoader emojiLoader = (DefaultEmojiLoader) this.first;
                HexUtil callback = (HexUtil) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                // getClass() here and in later branches acts as a null check, throwing
                // NullPointerException before any work starts.
                emojiLoader.getClass();
                try {
                    BitmapCache provider = com.bumptech.glide.c_2.g(emojiLoader.context);
                    // A missing provider is thrown inside the try, so the catch below reports it
                    // to the callback and shuts the executor down, as with any other failure.
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The provider's cache object is used both as a FontMetadataLoader and as a
                    // LoadCallback, so it must implement both.
                    FontMetadataLoader fontLoader = (FontMetadataLoader) provider.cache;
                    // The executor is stored under the loader's own lock, so code that
                    // synchronizes on that lock reads a consistent value.
                    synchronized (fontLoader.lock) {
                        fontLoader.executor = executor;
                    }
                    ((LoadCallback) provider.cache).onResult(new ExecutorShutdownCallback(callback, executor));
                } catch (Throwable e) {
                    // Reached on a missing provider or on any throw from the steps above,
                    // including onResult; the executor is shut down here directly.
                    callback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
            case 1:
                // Kinds 1 to 4 pass the three captured values unchanged to static helpers on the
                // connection manager and on the camera and mirroring services.
                ConnectionManager.k(
                        (ConnectionManager) this.first,
                        (JSONObject) this.second,
                        (JSONObject) this.third);
                return;
            case 2:
                ConnectionManager.i(
                        (ConnectionManager) this.first,
                        (ConnectionManagerError) this.second,
                        (String) this.third);
                return;
            case 3:
                CameraService.a(
                        (CameraService) this.first,
                        (String) this.second,
                        (Intent) this.third);
                return;
            case 4:
                MirroringService.b(
                        (MirroringService) this.first,
                        (String) this.second,
                        (Intent) this.third);
                return;
            case 5: {
                PeriodQueue periodQueue = (PeriodQueue) this.first;
                ListBuilder builder = (ListBuilder) this.second;
                PeriodId readingPeriod = (PeriodId) this.third;
                periodQueue.getClass();
                // The builder is frozen first; the tracker then keeps its own copy of that list as
                // its queue.
                FrozenList periods = builder.build();
                AnalyticsCollector collector = (AnalyticsCollector) periodQueue.analyticsCollector;
                PlayerApi player = collector.player;
                player.getClass();
                QueueTracker tracker = collector.queueTracker;
                tracker.getClass();
                tracker.queue = ListCopies.copyOf(periods);
                // With an empty list the playing and reading periods keep their previous values.
                // Otherwise the head of the list becomes the playing period and the third value,
                // which must be non-null, becomes the reading period.
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) periods.get(0);
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is derived only when none is set, from the player, the new
                // queue and the playing period; an existing one is kept.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = QueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.period);
                }
                // Timelines are refreshed from the player's current timeline after the queue
                // changes, on both the empty and the non-empty path.
                tracker.updateTimelines(((PlayerImpl) player).currentTimeline());
                return;
            }
            case 6: {
                T1_2 holder = (T1_2) this.first;
                Pair pair = (Pair) this.second;
                LoadData loadData = (LoadData) this.third;
                Analytics analytics = ((SourceList) holder.c).analyticsCollector;
                // The pair carries the window index as an Integer, unboxed here so a null first
                // element throws, and the period id as its second element.
                int windowIndex = (Integer) pair.first;
                PeriodId periodId = (PeriodId) pair.second;
                ((AnalyticsCollector) analytics).onLoadData(windowIndex, periodId, loadData);
                return;
            }
            case 7: {
                // Same unpacking as kind 6, but the third value is an exception reported as a DRM
                // error.
                T1_2 holder = (T1_2) this.first;
                Pair pair = (Pair) this.second;
                Exception error = (Exception) this.third;
                Analytics analytics = ((SourceList) holder.c).analyticsCollector;
                int windowIndex = (Integer) pair.first;
                PeriodId periodId = (PeriodId) pair.second;
                ((AnalyticsCollector) analytics).onDrmError(windowIndex, periodId, error);
                return;
            }
            case 8: {
                T1_2 holder = (T1_2) this.first;
                TrackFormat format = (TrackFormat) this.second;
                ReuseEvaluation evaluation = (ReuseEvaluation) this.third;
                PlayerListener listener = (PlayerListener) holder.c;
                int sdkLevel = MediaUtil.SDK_LEVEL;
                listener.getClass();
                PlayerImpl player = ((PlayerListener) holder.c).player;
                player.getClass();
                AnalyticsCollector collector = (AnalyticsCollector) player.analyticsCollector;
                // Both format branches stamp the event with the collector's reading event time.
                // This one sends event code 1009 with a FormatEvent whose last argument is 0,
                // while kind 12 sends 1017 with 1.
                EventTime eventTime = collector.readingEventTime();
                collector.sendEvent(eventTime, 1009, new FormatEvent(eventTime, format, evaluation, 0));
                return;
            }
            case 9: {
                // Kinds 9 and 10 pass the dispatcher's stored window index and period id to the
                // listener given as the second value.
                DrmDispatcher dispatcher = (DrmDispatcher) this.first;
                ((DrmEventListener) this.second)
                        .onDrmError(dispatcher.windowIndex, dispatcher.periodId, (Exception) this.third);
                return;
            }
            case 10: {
                EventDispatcher dispatcher = (EventDispatcher) this.first;
                ((SourceEventListener) this.second)
                        .onLoadData(dispatcher.windowIndex, (PeriodId) dispatcher.periodId, (LoadData) this.third);
                return;
            }
            case 12: {
                VideoEventDispatcher dispatcher = (VideoEventDispatcher) this.first;
                TrackFormat format = (TrackFormat) this.second;
                ReuseEvaluation evaluation = (ReuseEvaluation) this.third;
                VideoEventListener listener = (VideoEventListener) dispatcher.listener;
                int sdkLevel = MediaUtil.SDK_LEVEL;
                listener.getClass();
                // The dispatcher's listener must also be a PlayerListener, since the player is
                // read through that cast.
                PlayerImpl player = ((PlayerListener) listener).player;
                player.getClass();
                AnalyticsCollector collector = (AnalyticsCollector) player.analyticsCollector;
                EventTime eventTime = collector.readingEventTime();
                collector.sendEvent(eventTime, 1017, new FormatEvent(eventTime, format, evaluation, 1));
                return;
            }
            case 13: {
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                TaskSource taskSource = (TaskSource) this.third;
                ExecutorService executorService = MessagingExecutors.SHARED_EXECUTOR;
                // The callable must return a PendingTask; its completion is forwarded to
                // taskSource on the given executor through a ForwardingListener.
                try {
                    ((PendingTask) callable.call())
                            .addCompleteListener(executor, new ForwardingListener(2, taskSource));
                    return;
                } catch (Exception e) {
                    // An exception from the callable, the cast or registering the listener fails
                    // the task instead of escaping run().
                    taskSource.task.setException(e);
                    return;
                }
            }
            case 14: {
                IntentWorkService service = (IntentWorkService) this.first;
                Intent intent = (Intent) this.second;
                TaskSource taskSource = (TaskSource) this.third;
                int flags = IntentWorkService.SERVICE_FLAGS;
                service.getClass();
                try {
                    // The result is set to null in the finally block whether handleIntent returns
                    // or throws; a thrown exception still leaves run().
                    service.handleIntent(intent);
                    return;
                } finally {
                    taskSource.setResult(null);
                }
            }
            default: {
                SmartRemote smartRemote = (SmartRemote) this.first;
                String target = (String) this.second;
                String code = (String) this.third;
                int state = SmartRemote.STATE;
                smartRemote.getClass();
                try {
                    // Each checked exception from pair is rethrown as the cause of a
                    // RuntimeException, so it surfaces on the thread running this runnable.
                    smartRemote.pairingManager.pair(
                            smartRemote,
                            target,
                            code,
                            new PairingListener(
                                    1, smartRemote, target));
                    return;
                } catch (GeneralSecurityException e) {
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                } catch (ATVPairException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
