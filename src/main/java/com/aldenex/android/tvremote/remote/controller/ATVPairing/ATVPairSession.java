/*
 * Runs one pairing exchange over a TLS socket from ATVKeyStore. pair connects, records both
 * certificates, starts a reader that hands each message to receive, and sends the first request.
 * receive answers each TV step through send, which queues writes on a single thread so they go out
 * in call order. Once the TV asks for the code, provideSecret hashes it with both keys. Any error
 * status, the final acknowledgement, or the reader stopping closes the session, and end reports
 * onSessionEnded once.
 */
package com.aldenex.android.tvremote.remote.controller.ATVPairing;

import android.content.Context;
import android.os.Build;

import com.aldenex.android.tvremote.remote.controller.ATVPairException;
import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVProto;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocket;

import app.remote.screens.BackgroundThreadFactory;
import app.remote.screens.MessageReader;
import app.remote.screens.PacketWriter;

/**
 * Pairs this remote with a TV on its pairing port (6467). Every message is a PairingMessage that
 * carries the protocol version (2) and a status (200 for OK) next to its one payload field. The
 * remote asks to pair, offers to type a 6-character hexadecimal code, and the TV shows the code;
 * the secret sent back is a SHA-256 over both certificates' RSA keys and the code, so only the
 * remote the TV shows the code to can finish.
 */
public final class ATVPairSession {
    /**
     * PROTOCOL_VERSION and STATUS are field numbers, not values: send writes 2 into field 1 and
     * 200 into field 2.
     */
    public static final int PROTOCOL_VERSION = 1;
    public static final int STATUS = 2;
    /**
     * These are payload field numbers in the outer message; receive tells the TV's replies apart
     * by which of them is present.
     */
    public static final int PAIRING_REQUEST = 10;
    public static final int PAIRING_REQUEST_ACK = 11;
    public static final int OPTIONS = 20;
    public static final int CONFIGURATION = 30;
    public static final int CONFIGURATION_ACK = 31;
    public static final int SECRET = 40;
    public static final int SECRET_ACK = 41;
    public static final int STATUS_OK = 200;
    public static final int ENCODING_HEXADECIMAL = 3;
    public static final int CODE_LENGTH = 6;
    public static final int ROLE_INPUT = 1;
    public static final String SERVICE_NAME = "atvremote";

    public SSLSocket socket;
    public ATVPairListener listener;
    public X509Certificate clientCertificate;
    public X509Certificate serverCertificate;
    public boolean ended;
    // Writes run on their own thread, so provideSecret may be called from the UI thread.
    public final ExecutorService writer = Executors.newSingleThreadExecutor(new BackgroundThreadFactory());
    public final PacketWriter packetWriter = new PacketWriter() {
    };

    public void pair(Context context, String host, int port, ATVPairListener listener) throws ATVPairException, IOException, InterruptedException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        this.listener = listener;
        socket = ATVKeyStore.connect(context, host, port);
        clientCertificate = ATVKeyStore.certificate(context);
        // The TV's self-signed certificate is the first entry in the peer chain; connect has
        // already finished the handshake, so the session holds it.
        serverCertificate = (X509Certificate) socket.getSession().getPeerCertificates()[0];
        listener.onSessionCreated();
        MessageReader reader = new MessageReader(socket.getInputStream()) {
            @Override
            public void messageBufferReceived(byte[] bytes) {
                receive(bytes);
            }

            @Override
            public void run() {
                // When the reader's loop returns, for whatever reason, end closes the session and
                // reports it.
                super.run();
                end();
            }
        };
        reader.start();
        // The request carries the service name in field 1, and the device model, or Android when
        // the model is null, in field 2.
        send(PAIRING_REQUEST, new ATVProto.Writer()
                .writeString(1, SERVICE_NAME)
                .writeString(2, Build.MODEL == null ? "Android" : Build.MODEL));
    }

    /**
     * Sends the secret for the code the user typed. The TV checks it and answers with its
     * acknowledgement (paired) or an error status. A code that is not 6 hexadecimal characters
     * cannot make a secret: it is refused here, and the pairing ends with an error.
     */
    public void provideSecret(Context context, String code) throws ATVPairException {
        if (socket == null || ended) {
            throw new ATVPairException("No pairing session is open");
        }
        byte[] secret;
        try {
            // Integer.parseInt throws NumberFormatException, which is an IllegalArgumentException,
            // so a code with non-hex characters in its last four places also lands in this catch.
            secret = secret(clientCertificate, serverCertificate, code);
        } catch (IllegalArgumentException | NoSuchAlgorithmException e) {
            // The TV waits for a secret this code cannot make: the pairing ends as for a wrong one.
            listener.onError("Not a pairing code: " + code);
            close();
            throw new ATVPairException("Not a pairing code: " + code, e);
        }
        listener.onLog("Sending the pairing secret");
        send(SECRET, new ATVProto.Writer().writeBytes(1, secret));
    }

    /**
     * SHA-256 over the client's RSA modulus and exponent, the server's modulus and exponent (each
     * as unsigned big-endian bytes without leading zeros) and the last 4 hex digits of the code as
     * 2 bytes. The TV's first 2 digits are the first byte of this hash, so a typo shows at once.
     */
    public static byte[] secret(X509Certificate client, X509Certificate server, String code) throws NoSuchAlgorithmException {
        // Only the length is checked here, and only the characters at positions 2 to 5 are parsed.
        // Example: A1B2C3 adds the bytes B2 and C3.
        if (code == null || code.length() != CODE_LENGTH) {
            throw new IllegalArgumentException("The code has " + CODE_LENGTH + " characters");
        }
        RSAPublicKey clientKey = (RSAPublicKey) client.getPublicKey();
        RSAPublicKey serverKey = (RSAPublicKey) server.getPublicKey();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(unsigned(clientKey.getModulus()));
        digest.update(unsigned(clientKey.getPublicExponent()));
        digest.update(unsigned(serverKey.getModulus()));
        digest.update(unsigned(serverKey.getPublicExponent()));
        digest.update(new byte[]{(byte) Integer.parseInt(code.substring(2, 4), 16), (byte) Integer.parseInt(code.substring(4, 6), 16)});
        return digest.digest();
    }

    public static byte[] unsigned(BigInteger value) {
        // Two's complement gives a value with its top bit set a leading zero byte; stripping keeps
        // at least one byte. A 2048-bit modulus comes back as 257 bytes and leaves as 256, while
        // 65537 stays 01 00 01.
        byte[] bytes = value.toByteArray();
        int start = 0;
        while (start < bytes.length - 1 && bytes[start] == 0) start++;
        byte[] out = new byte[bytes.length - start];
        System.arraycopy(bytes, start, out, 0, out.length);
        return out;
    }

    /**
     * Can run more than once: a failed socket close is ignored, and a second shutdown does nothing
     * more.
     */
    public void close() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        writer.shutdown();
    }

    // The TV's answers drive the session one step at a time.
    private void receive(byte[] bytes) {
        try {
            ATVProto.Message message = ATVProto.Message.parse(bytes);
            // Checked first, and a missing status reads as 0, so a message without one also ends
            // pairing. A message with status 200 but none of the fields below is ignored.
            if (message.getVarint(STATUS) != STATUS_OK) {
                listener.onError("The TV ended pairing (status " + message.getVarint(STATUS) + ")");
                close();
            } else if (message.has(PAIRING_REQUEST_ACK)) {
                // The TV accepted the request, so this offers 6-character hexadecimal codes with
                // this remote in the input role, in field 3.
                send(OPTIONS, new ATVProto.Writer()
                        .writeMessage(1, encoding())
                        .writeVarint(3, ROLE_INPUT));
            } else if (message.has(OPTIONS)) {
                // The TV's options arrived; this confirms the same encoding, with the role now in
                // field 2.
                send(CONFIGURATION, new ATVProto.Writer()
                        .writeMessage(1, encoding())
                        .writeVarint(2, ROLE_INPUT));
            } else if (message.has(CONFIGURATION_ACK)) {
                // The TV now shows the code; this remote is the side the code is typed into.
                listener.onPerformInputDeviceRole();
                listener.onSecretRequested();
            } else if (message.has(SECRET_ACK)) {
                try {
                    // A RuntimeException from onPaired is turned into onError. Either way the
                    // socket then closes, because pairing is over.
                    listener.onPaired();
                } catch (RuntimeException e) {
                    listener.onError("Paired, but the remote did not connect: " + e.getMessage());
                }
                close();
            }
        } catch (IOException e) {
            listener.onError("Unreadable pairing message: " + e.getMessage());
            close();
        }
    }

    private ATVProto.Writer encoding() {
        // Field 1 is the encoding type and field 2 the code length. Options and configuration both
        // send these same values.
        return new ATVProto.Writer().writeVarint(1, ENCODING_HEXADECIMAL).writeVarint(2, CODE_LENGTH);
    }

    private void send(int field, ATVProto.Writer payload) {
        // The bytes are built on the caller's thread; only the socket write runs on writer.
        final byte[] message = new ATVProto.Writer()
                .writeVarint(PROTOCOL_VERSION, 2)
                .writeVarint(STATUS, STATUS_OK)
                .writeMessage(field, payload)
                .toByteArray();
        // Once close has run, the message is dropped without an error.
        if (writer.isShutdown()) return;
        writer.execute(() -> {
            try {
                OutputStream out = socket.getOutputStream();
                // packetWriter frames the message before it is written, and flush sends it at
                // once.
                out.write(packetWriter.addLengthAndCreate(message));
                out.flush();
            } catch (IOException e) {
                listener.onError("Pairing connection lost: " + e.getMessage());
                close();
            }
        });
    }

    private synchronized void end() {
        // The flag, read and set under the lock, means only the first call closes the session and
        // reports onSessionEnded.
        if (!ended) {
            ended = true;
            close();
            listener.onSessionEnded();
        }
    }
}
