/*
 * Runs one TLS connection to the TV's remote port. connect opens the socket through ATVKeyStore,
 * starts a MessageReader thread that passes each received message to receive, and blocks on a
 * latch until the TV's set-active message arrives or 10 seconds pass. All writes go through one
 * single-thread executor, so frames never interleave: handshake and ping replies use writeNow,
 * while key presses use send, which drops them until the session is active. The active,
 * volumeLevel and muted fields are volatile because the reader thread writes them while other
 * threads read them. When the reader stops, end closes everything and reports a disconnect only
 * for a session that was active.
 */
package com.aldenex.android.tvremote.remote.controller.ATVRemote;

import android.content.Context;
import android.os.Build;

import com.aldenex.android.tvremote.remote.controller.ATVPairException;
import com.aldenex.android.tvremote.remote.controller.ATVPairing.ATVKeyStore;

import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import app.remote.screens.BackgroundThreadFactory;
import app.remote.screens.MessageReader;
import app.remote.screens.PacketWriter;

/**
 * The remote channel to a paired TV (port 6466). After the TLS handshake the TV sends its
 * configuration and asks the remote to become active; once the remote has answered both, key
 * presses are taken. The TV's pings must be answered, or it drops the connection.
 */
public final class ATVRemoteSession {
    // The number the TV's own remote answers with in RemoteConfigure and RemoteSetActive.
    public static final int ACTIVE_FEATURES = 622;

    public final Context context;
    public final String host;
    public final int port;
    public final RemoteSessionListener listener;
    /**
     * Null until connect has run; write and close use it.
     */
    public SSLSocket socket;
    public volatile boolean active;
    // What the TV says of itself in its RemoteConfigure, and its last volume report.
    public String deviceModel;
    public volatile int volumeLevel = -1;
    public volatile boolean muted;
    /**
     * Adds the length prefix that frames each message on the stream.
     */
    public final PacketWriter packetWriter = new PacketWriter() {
    };
    /**
     * A single thread, so messages leave in the order they were queued.
     */
    public ExecutorService writer;
    /**
     * Released either by set-active or by the reader ending, whichever comes first.
     */
    public CountDownLatch ready;

    public ATVRemoteSession(Context context, String host, int port, RemoteSessionListener listener) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.listener = listener;
    }

    /**
     * Connects and waits until the TV has made this remote active. A TV that does not know this
     * remote's certificate refuses it during or right after the handshake; that is reported as an
     * ATVPairException, since pairing again is what it takes.
     */
    public void connect() throws IOException, InterruptedException, ATVPairException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        try {
            // Only an SSLException is turned into a pairing error; any other IOException from the
            // connection passes through unchanged.
            socket = ATVKeyStore.connect(context, host, port);
        } catch (SSLException e) {
            listener.onSslError();
            throw new ATVPairException("The TV refused this remote's certificate", e);
        }
        // The executor and the latch are created before the reader starts, because receive uses
        // both from the very first message.
        writer = Executors.newSingleThreadExecutor(new BackgroundThreadFactory());
        ready = new CountDownLatch(1);
        MessageReader reader = new MessageReader(socket.getInputStream()) {
            @Override
            public void messageBufferReceived(byte[] bytes) {
                receive(bytes);
            }

            @Override
            public void run() {
                // super.run returns once the stream ends or fails, and only then does end run.
                super.run();
                end();
            }
        };
        reader.start();
        // await returns false on timeout; if active is still false, the reader ended first and end
        // released the latch. Either case closes the session and fails.
        if (!ready.await(10, TimeUnit.SECONDS) || !active) {
            close();
            listener.onError("The TV did not open the remote session");
            throw new ATVPairException("The TV did not accept this remote; pair it again");
        }
        listener.onConnected();
    }

    /** Sends one RemoteMessage, framed, on the writer thread; nothing is sent while inactive. */
    public void send(byte[] message) {
        // Presses made before activation or after close are dropped without error.
        if (!active || writer == null || writer.isShutdown()) return;
        final byte[] bytes = message;
        writer.execute(() -> write(bytes));
    }

    public void close() {
        // active is cleared first, so when closing the socket ends the reader, end sees an
        // inactive session and does not report a disconnect.
        active = false;
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        if (writer != null) writer.shutdown();
    }

    private void write(byte[] message) {
        try {
            OutputStream out = socket.getOutputStream();
            // Flushed after every frame, so each key press reaches the TV at once instead of
            // waiting in a buffer.
            out.write(packetWriter.addLengthAndCreate(message));
            out.flush();
        } catch (IOException e) {
            listener.onError("Remote connection lost: " + e.getMessage());
            // Closing the socket ends the reader, which reports the disconnect.
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void receive(byte[] bytes) {
        try {
            ATVProto.Message message = ATVProto.Message.parse(bytes);
            if (message.has(ATVRemoteMessage.REMOTE_CONFIGURE)) {
                // Field 2 of the TV's configure holds its device info. Strings 2 and 1 are joined
                // with a space, and trim drops the edge space when either part is empty.
                ATVProto.Message info = message.getMessage(ATVRemoteMessage.REMOTE_CONFIGURE).getMessage(2);
                deviceModel = (info.getString(2) + " " + info.getString(1)).trim();
                // This remote's own info: model, manufacturer, fixed values in fields 3, 4 and 6,
                // and the package name in field 5.
                ATVProto.Writer deviceInfo = new ATVProto.Writer()
                        .writeString(1, Build.MODEL == null ? "Android" : Build.MODEL)
                        .writeString(2, Build.MANUFACTURER == null ? "Android" : Build.MANUFACTURER)
                        .writeVarint(3, 1)
                        .writeString(4, "1")
                        .writeString(5, context.getPackageName())
                        .writeString(6, "1.0");
                // The reply nests ACTIVE_FEATURES in field 1 and the device info in field 2,
                // inside field 1 of the outer message.
                writeNow(new ATVProto.Writer().writeMessage(ATVRemoteMessage.REMOTE_CONFIGURE,
                        new ATVProto.Writer().writeVarint(1, ACTIVE_FEATURES).writeMessage(2, deviceInfo)));
            } else if (message.has(ATVRemoteMessage.REMOTE_SET_ACTIVE)) {
                writeNow(new ATVProto.Writer().writeMessage(ATVRemoteMessage.REMOTE_SET_ACTIVE,
                        new ATVProto.Writer().writeVarint(1, ACTIVE_FEATURES)));
                // The reply is queued first; then active is set before countDown, so connect's
                // check sees true once it wakes.
                active = true;
                ready.countDown();
            } else if (message.has(ATVRemoteMessage.REMOTE_PING_REQUEST)) {
                // The ping's value is echoed back unchanged: a request carrying 42 in field 1 gets
                // a response with 42 in field 1.
                long value = message.getMessage(ATVRemoteMessage.REMOTE_PING_REQUEST).getVarint(1);
                writeNow(new ATVProto.Writer().writeMessage(ATVRemoteMessage.REMOTE_PING_RESPONSE,
                        new ATVProto.Writer().writeVarint(1, value)));
            } else if (message.has(ATVRemoteMessage.REMOTE_SET_VOLUME_LEVEL)) {
                ATVProto.Message volume = message.getMessage(ATVRemoteMessage.REMOTE_SET_VOLUME_LEVEL);
                // The level comes from field 7 and the mute flag from field 8, where any nonzero
                // value means muted. Message kinds not tested here are ignored.
                volumeLevel = (int) volume.getVarint(7);
                muted = volume.getVarint(8) != 0;
                listener.onVolume(volumeLevel, muted);
            }
        } catch (IOException e) {
            // A message that cannot be parsed is reported, but the reader keeps running.
            listener.onError("Unreadable remote message: " + e.getMessage());
        }
    }

    // Answers to the TV go out before the session counts as active, so they skip send's check.
    private void writeNow(ATVProto.Writer message) {
        final byte[] bytes = message.toByteArray();
        // Replies that arrive after close are dropped rather than handed to a shut-down executor.
        if (!writer.isShutdown()) writer.execute(() -> write(bytes));
    }

    // The reader ended. A session the app closed itself is already inactive and reports nothing.
    private void end() {
        boolean wasActive = active;
        close();
        // This releases a connect that is still waiting; it then fails, because active is false.
        ready.countDown();
        if (wasActive) listener.onDisconnected();
    }

    /**
     * onVolume and onDisconnected are called from the reader thread, and onError may come from the
     * reader thread, the writer thread or the thread that called connect.
     */
    public interface RemoteSessionListener {
        void onConnected();

        void onDisconnected();

        void onError(String message);

        void onSslError();

        // The TV's volume report; only the service of AndroidRemote shows it.
        default void onVolume(int level, boolean muted) {
        }
    }
}
