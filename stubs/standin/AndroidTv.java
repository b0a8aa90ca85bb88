// Stand-in for an Android TV's remote service (the Android TV Remote protocol v2), for runs and
// tests; it listens on 127.0.0.1 only, on the ports the app's client names: 6467 for pairing and
// 6466 for the remote, both TLS with a self-signed certificate of its own, asking for the client's.
// Pairing: it answers the request, the options and the configuration, then shows a 6-character code
// (printed, and kept in code) made from both certificates, checks the secret the app sends back,
// and remembers that client certificate as paired. Remote: a paired client gets the TV's
// configuration, is asked to become active, gets a volume report and a ping, and each key it sends
// is recorded in received ("key 23 SHORT"); an unpaired client is shut out at once.
// Hand serviceInfo() to the discovery listener the app registered, as the network would.
package standin;

import android.net.nsd.NsdServiceInfo;

import com.aldenex.android.tvremote.remote.controller.ATVPairing.ATVKeyStore;
import com.aldenex.android.tvremote.remote.controller.ATVRemote.ATVProto;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

public final class AndroidTv implements Closeable {
    public static final int PAIRING_PORT = 6467;
    public static final int REMOTE_PORT = 6466;
    public static final String NAME = "Living Room TV";
    public static final String SERVICE_TYPE = "_androidtvremote2._tcp.";
    static final String[] DIRECTIONS = {"UNKNOWN", "START_LONG", "END_LONG", "SHORT"};

    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    // The RSA moduli of the client certificates that paired.
    public final Set<BigInteger> paired = Collections.synchronizedSet(new HashSet<>());
    public volatile String code;
    final X509Certificate certificate;
    final SSLServerSocket pairingServer;
    final SSLServerSocket remoteServer;
    final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());

    AndroidTv() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // A fresh key pair and certificate are made on every start, and pairings live only in
        // paired, so a client paired with an earlier instance is refused, whereas a real TV keeps
        // both across restarts.
        certificate = ATVKeyStore.selfSigned(keys, NAME);
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setKeyEntry("tv", keys.getPrivate(), "tv".toCharArray(), new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "tv".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Any client certificate is let in; pairing decides which ones the remote port accepts.
        tls.init(keyManagers.getKeyManagers(), new TrustManager[]{ATVKeyStore.TRUST_TV}, null);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        pairingServer = listen(tls, local, PAIRING_PORT);
        remoteServer = listen(tls, local, REMOTE_PORT);
    }

    public static AndroidTv start() throws Exception {
        AndroidTv tv = new AndroidTv();
        tv.accept(tv.pairingServer, true);
        tv.accept(tv.remoteServer, false);
        return tv;
    }

    /** What discovery reports for this TV: its name, the service type and 127.0.0.1:6466. */
    public NsdServiceInfo serviceInfo() throws IOException {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(NAME);
        info.setServiceType(SERVICE_TYPE);
        info.setHost(InetAddress.getByName("127.0.0.1"));
        info.setPort(REMOTE_PORT);
        return info;
    }

    // True once entry has arrived, waiting up to timeoutMs for it.
    public boolean await(String entry, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!received.contains(entry)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    // The code shown now, waiting up to timeoutMs for the TV to show one.
    public String awaitCode(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (code == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return code;
    }

    @Override
    public void close() {
        closeQuietly(pairingServer);
        closeQuietly(remoteServer);
        synchronized (clients) {
            for (Socket client : clients) closeQuietly(client);
        }
    }

    // Another run on this machine (a test or the launcher) may hold the ports for a while: this
    // TV waits for them, up to a minute, rather than fail.
    private static SSLServerSocket listen(SSLContext tls, InetAddress local, int port) throws IOException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket();
            server.setReuseAddress(true);
            try {
                server.bind(new InetSocketAddress(local, port));
                server.setNeedClientAuth(true);
                return server;
            } catch (BindException busy) {
                closeQuietly(server);
                if (System.currentTimeMillis() > end) throw busy;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    private void accept(SSLServerSocket server, boolean pairing) {
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket client = (SSLSocket) server.accept();
                    clients.add(client);
                    Thread session = new Thread(() -> serve(client, pairing), "androidtv-standin-client");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, pairing ? "androidtv-standin-pairing" : "androidtv-standin-remote");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve(SSLSocket client, boolean pairing) {
        try {
            client.startHandshake();
            X509Certificate clientCertificate = (X509Certificate) client.getSession().getPeerCertificates()[0];
            if (pairing) {
                pair(client, clientCertificate);
            } else {
                remote(client, clientCertificate);
            }
        } catch (Exception e) {
            // The app closed the connection, or sent something unreadable.
        } finally {
            closeQuietly(client);
        }
    }

    private void pair(SSLSocket client, X509Certificate clientCertificate) throws Exception {
        InputStream in = client.getInputStream();
        OutputStream out = client.getOutputStream();
        byte[] expected = null;
        byte[] frame;
        while ((frame = readFrame(in)) != null) {
            ATVProto.Message message = ATVProto.Message.parse(frame);
            if (message.getVarint(1) != 2 || message.getVarint(2) != 200) {
                return;
            }
            if (message.has(10)) {
                received.add("pairing request");
                writeFrame(out, pairing(11, new ATVProto.Writer().writeString(1, NAME)));
            } else if (message.has(20)) {
                writeFrame(out, pairing(20, new ATVProto.Writer()
                        .writeMessage(1, new ATVProto.Writer().writeVarint(1, 3).writeVarint(2, 6))
                        .writeVarint(3, 1)));
            } else if (message.has(30)) {
                byte[] nonce = new byte[2];
                new SecureRandom().nextBytes(nonce);
                expected = secret(clientCertificate, nonce);
                code = String.format(Locale.US, "%02X%02X%02X", expected[0] & 0xFF, nonce[0] & 0xFF, nonce[1] & 0xFF);
                System.out.println("Android TV stand-in: pairing code " + code);
                writeFrame(out, pairing(31, new ATVProto.Writer()));
            } else if (message.has(40)) {
                byte[] secret = message.getMessage(40).getBytes(1);
                if (expected != null && Arrays.equals(secret, expected)) {
                    paired.add(((RSAPublicKey) clientCertificate.getPublicKey()).getModulus());
                    received.add("paired");
                    writeFrame(out, pairing(41, new ATVProto.Writer().writeBytes(1, secret)));
                } else {
                    received.add("bad secret");
                    writeFrame(out, new ATVProto.Writer().writeVarint(1, 2).writeVarint(2, 402).toByteArray());
                }
                code = null;
                return;
            }
        }
    }

    private void remote(SSLSocket client, X509Certificate clientCertificate) throws Exception {
        if (!paired.contains(((RSAPublicKey) clientCertificate.getPublicKey()).getModulus())) {
            received.add("refused");
            return;
        }
        InputStream in = client.getInputStream();
        OutputStream out = client.getOutputStream();
        writeFrame(out, new ATVProto.Writer().writeMessage(1, new ATVProto.Writer()
                .writeVarint(1, 622)
                .writeMessage(2, new ATVProto.Writer()
                        .writeString(1, "Stand-in TV").writeString(2, "Android TV stand-in")
                        .writeVarint(3, 1).writeString(4, "1").writeString(5, "standin").writeString(6, "1")))
                .toByteArray());
        byte[] frame;
        while ((frame = readFrame(in)) != null) {
            ATVProto.Message message = ATVProto.Message.parse(frame);
            if (message.has(1)) {
                writeFrame(out, new ATVProto.Writer().writeMessage(2, new ATVProto.Writer()).toByteArray());
            } else if (message.has(2)) {
                received.add("remote");
                writeFrame(out, new ATVProto.Writer().writeMessage(40, new ATVProto.Writer().writeVarint(1, 1)).toByteArray());
                // This volume report is fixed and never changes, whatever keys arrive, unlike a
                // real TV's, which follows its volume.
                writeFrame(out, new ATVProto.Writer().writeMessage(50, new ATVProto.Writer()
                        .writeVarint(6, 100).writeVarint(7, 25).writeVarint(8, 0)).toByteArray());
                // Only this one ping is sent per connection, whereas a real TV keeps pinging while
                // the remote is connected.
                writeFrame(out, new ATVProto.Writer().writeMessage(8, new ATVProto.Writer().writeVarint(1, 7)).toByteArray());
            } else if (message.has(9)) {
                received.add("ping " + message.getMessage(9).getVarint(1));
            } else if (message.has(10)) {
                ATVProto.Message key = message.getMessage(10);
                int direction = (int) key.getVarint(2);
                received.add("key " + key.getVarint(1) + " " + (direction < DIRECTIONS.length ? DIRECTIONS[direction] : direction));
            }
        }
    }

    private static byte[] pairing(int field, ATVProto.Writer payload) {
        return new ATVProto.Writer().writeVarint(1, 2).writeVarint(2, 200).writeMessage(field, payload).toByteArray();
    }

    // The secret the TV expects: SHA-256 over both RSA keys (unsigned, no leading zeros) and the
    // code's last two bytes.
    private byte[] secret(X509Certificate client, byte[] nonce) throws Exception {
        RSAPublicKey clientKey = (RSAPublicKey) client.getPublicKey();
        RSAPublicKey serverKey = (RSAPublicKey) certificate.getPublicKey();
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (BigInteger value : new BigInteger[]{clientKey.getModulus(), clientKey.getPublicExponent(),
                serverKey.getModulus(), serverKey.getPublicExponent()}) {
            byte[] bytes = value.toByteArray();
            int start = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
            digest.update(bytes, start, bytes.length - start);
        }
        digest.update(nonce);
        return digest.digest();
    }

    // One message: its length as a varint, then its bytes. null at the end of the stream.
    static byte[] readFrame(InputStream in) throws IOException {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.read();
            if (b < 0) return null;
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        byte[] frame = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(frame, read, length - read);
            if (n < 0) return null;
            read += n;
        }
        return frame;
    }

    static void writeFrame(OutputStream out, byte[] message) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int length = message.length;
        while (length >= 0x80) {
            frame.write((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        frame.write(length);
        frame.write(message, 0, message.length);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
