/*
 * Owns the single current TV connection and relays its events to one ClientListener.
 * onStartCommand picks up the saved TV and runs AndroidDevice.open on a single worker thread. The
 * device's callbacks arrive on that worker or on the protocol sessions' threads and come back
 * through the package-private methods. Those methods drop events from any AndroidDevice other than
 * the current one and post the rest to the main thread. status is the shared state those methods
 * and reset update, and keys go straight to the current device's remote session.
 */
package com.aldenex.android.tvremote.remote.controller.Util.Android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteKeyInject;
import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVRemoteMessage;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.remote.screens.BackgroundThreadFactory;
import app.remote.tv.control.client.core.service.RemoteService;
import shared.remote.android.tv.control.lib.client.RemoteClient;
import shared.remote.android.tv.control.lib.utils.devices.DeviceEntry;
import shared.remote.android.tv.control.lib.utils.devices.DeviceInfo;
import shared.remote.android.tv.control.lib.utils.devices.DeviceManager;

/**
 * Keeps AndroidRemote's connection to the chosen TV while the screen comes and goes: started
 * (and bound) once a TV is saved, it connects to it, asks for pairing when the TV needs it, and
 * sends the keys. Everything it reports reaches the listener on the main thread.
 */
public class ClientRemoteService extends Service implements RemoteClient, RemoteService {
    /** Each ordinal maps to AndroidRemote's connection states 1 to 4. */
    public enum ConnectionStatus {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        FAILED
    }

    /**
     * Set by the bound screen. While it is null, posted reports are dropped rather than queued.
     */
    public ClientListener listener;
    public ConnectionStatus status = ConnectionStatus.DISCONNECTED;
    /**
     * Compared by identity in the callbacks: once reset replaces or clears it, the old device's
     * late reports no longer get through.
     */
    public AndroidDevice device;
    // While polling is on, the TV's volume reports reach the screen.
    public boolean polling;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExecutorService worker;
    private final IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // A single thread, so a new open waits until any earlier one returns.
        worker = Executors.newSingleThreadExecutor(new BackgroundThreadFactory());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Connects to the saved TV unless this service is already on it. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DeviceEntry entry = DeviceManager.getSavedDevice(this);
        // Whether it is the same TV is judged by host, so a saved entry with a different host
        // always starts a fresh connection.
        boolean sameTv = device != null && entry != null && device.entry.host.equals(entry.host);
        // For example, the same host while CONNECTING or CONNECTED does nothing. The same host
        // after FAILED or DISCONNECTED closes the old device and starts a new open. With no saved
        // TV nothing changes.
        if (entry != null && !(sameTv && (status == ConnectionStatus.CONNECTED || status == ConnectionStatus.CONNECTING))) {
            reset();
            final AndroidDevice tv = new AndroidDevice(this, entry);
            device = tv;
            setStatus(ConnectionStatus.CONNECTING);
            worker.execute(tv::open);
        }
        // The system does not restart this service on its own after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        reset();
        // Interrupts an open still running on the worker after its device has been closed.
        worker.shutdownNow();
        super.onDestroy();
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    /**
     * Drops the connection without telling anyone; the screen resets its own state. A failure
     * stays the status, so the screen can show it, until the next connection.
     */
    public void reset() {
        AndroidDevice tv = device;
        // device is cleared before closing, so callbacks the closing TV still sends fail the
        // identity checks.
        device = null;
        if (status != ConnectionStatus.FAILED) status = ConnectionStatus.DISCONNECTED;
        if (tv != null) tv.close();
    }

    /** Disconnect: the screen hears of it, so the status it last saw is the one a new choice finds. */
    public void stop() {
        reset();
        // reset has already cleared device, so the listener's onStatusUpdate receives null.
        setStatus(ConnectionStatus.DISCONNECTED);
        stopSelf();
    }

    public boolean isActive() {
        return device != null && device.remoteSession.active;
    }

    /** A key going down (action 0) or up (action 1), as the hardware volume keys send them. */
    public void sendKey(int keyCode, int action) {
        // Any action other than 0 is treated as the key going up.
        send(keyCode, action == 0 ? ATVRemoteKeyInject.RemoteDirection.START_LONG : ATVRemoteKeyInject.RemoteDirection.END_LONG);
    }

    @Override
    public void sendKeyCode(int keyCode) {
        send(keyCode, ATVRemoteKeyInject.RemoteDirection.SHORT);
    }

    private void send(int keyCode, ATVRemoteKeyInject.RemoteDirection direction) {
        // device is read once, so a reset on another thread cannot null it between the check and
        // the send.
        AndroidDevice tv = device;
        if (tv == null) return;
        tv.remoteSession.send(ATVRemoteMessage.newBuilder()
                .setRemoteKeyInject(ATVRemoteKeyInject.newBuilder().setKeyCodeValue(keyCode).setDirection(direction).build())
                .build()
                .toByteArray());
    }

    // What the TV reports, passed on from AndroidDevice; a TV this service has since left is ignored.

    void setStatus(ConnectionStatus newStatus) {
        status = newStatus;
        // The device is captured now, not when the post runs, so the update names the TV this
        // status belongs to.
        final AndroidDevice tv = device;
        post(() -> listener.onStatusUpdate(tv));
    }

    void connected(AndroidDevice tv) {
        if (tv != device) return;
        status = ConnectionStatus.CONNECTED;
        post(() -> {
            // Both calls share one post, so onConnected always comes directly before its matching
            // status update.
            listener.onConnected(tv);
            listener.onStatusUpdate(tv);
        });
    }

    void lost(AndroidDevice tv) {
        if (tv != device) return;
        status = ConnectionStatus.DISCONNECTED;
        post(() -> listener.onConnectionLost(tv));
    }

    void failed(AndroidDevice tv) {
        // A second failure report for the same attempt, such as open's catch followed by
        // onSessionEnded, is dropped, so the listener hears onConnectFailed once until the status
        // changes again.
        if (tv != device || status == ConnectionStatus.FAILED) return;
        status = ConnectionStatus.FAILED;
        post(() -> listener.onConnectFailed(tv));
    }

    void pairingRequired(AndroidDevice tv) {
        if (tv != device) return;
        post(() -> listener.onPairingRequired(tv));
    }

    void soundLevel(AndroidDevice tv, int level) {
        if (tv != device || !polling) return;
        post(() -> listener.onSoundLevel(tv, level));
    }

    void report(AndroidDevice tv, Exception e) {
        post(() -> listener.onException(tv, e));
    }

    private void post(Runnable call) {
        mainHandler.post(() -> {
            // The listener is checked when the post runs on the main thread, so a listener cleared
            // in between gets nothing.
            if (listener != null) call.run();
        });
    }

    public final class LocalBinder extends Binder {
        /**
         * Callers in the same process get this service object directly through the binder.
         */
        public ClientRemoteService getService() {
            return ClientRemoteService.this;
        }
    }

    /** Everything the service can report to the remote screen. */
    public interface ClientListener {
        /**
         * Of these methods, this service calls onConnected, onConnectFailed, onStatusUpdate,
         * onConnectionLost, onPairingRequired, onSoundLevel and onException.
         */
        void onCommandReceived(AndroidDevice device, String command, Map<String, String> options, byte[] data);

        void onCodeReceived(AndroidDevice device, int extras);

        void onDataReceived(AndroidDevice device, int msgSize, Bundle data);

        void onDeviceInfo(AndroidDevice device, DeviceInfo deviceInfo);

        void onCompletionInfo(AndroidDevice device, CompletionInfo[] completions);

        void onConnectError(AndroidDevice device, int reason);

        void onConnected(AndroidDevice device);

        void onConnectFailed(AndroidDevice device);

        void onStatusUpdate(AndroidDevice device);

        void onDisconnected(AndroidDevice device);

        void onFlagReceived(AndroidDevice device, boolean extra);

        void onConnectionLost(AndroidDevice device);

        void onException(AndroidDevice device, Exception ex);

        void onHideIme(AndroidDevice device);

        void onPairingRequired(AndroidDevice device);

        void onShowIme(AndroidDevice device, EditorInfo editorInfo, boolean restarting, ExtractedText extractedText);

        void onSoundStarted(AndroidDevice device);

        void onSoundStopped(AndroidDevice device);

        void onSoundLevel(AndroidDevice device, int sound);
    }
}
