// Stand-in for an LG webOS TV, for runs and tests; it listens on 127.0.0.1 only. It answers the
// SSDP search for the webOS second-screen service, accepts the remote's WebSocket, registers the
// remote (its prompt is accepted at once unless acceptPairing is false; a remote that brings the
// client key back is let in without one), hands out a pointer input socket and records every
// request and key press in received: "ssap://audio/volumeUp", "ssap://audio/setMute {"mute":true}",
// "button:HOME".
// start() also points the app's search and connection at it (the system properties
// connectsdk.ssdp.host, connectsdk.ssdp.port and connectsdk.webos.port); close() puts back what
// they were before.
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs a WebSocket server and an SSDP responder thread that share received and the set of
 * registered sockets. start() waits up to ten seconds for the server to come up, and only then
 * swaps the connection properties. close() restores those properties, closes the UDP socket so the
 * responder's loop ends, and stops the server. Server.onMessage sends pointer-socket frames to
 * onPointer, and parses everything else as JSON for onRequest, which refuses all but register
 * until the socket is registered.
 */
public final class LgWebOsTv implements Closeable {
    static final String SEARCH_TARGET = "urn:lge-com:service:webos-second-screen:1";
    static final String POINTER_PATH = "/resources/standin/netinput.pointer.sock";

    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    // The key this TV gives a remote it has paired with.
    public final String clientKey = UUID.randomUUID().toString().replace("-", "");
    public volatile boolean acceptPairing = true;
    // How many times the prompt was shown.
    public volatile int prompts;
    final Set<WebSocket> registered = ConcurrentHashMap.newKeySet();
    static final String[] SETTINGS = {"connectsdk.ssdp.host", "connectsdk.ssdp.port", "connectsdk.webos.port"};
    final String[] before = new String[SETTINGS.length];
    final DatagramSocket ssdp;
    final Server server;

    LgWebOsTv() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        ssdp = new DatagramSocket(new InetSocketAddress(local, 0));
        server = new Server(new InetSocketAddress(local, 0));
        server.setReuseAddr(true);
    }

    public static LgWebOsTv start() throws IOException {
        LgWebOsTv tv = new LgWebOsTv();
        tv.server.start();
        try {
            if (!tv.server.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("stand-in TV did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        Thread responder = new Thread(tv::answerSearches, "lg-standin-ssdp");
        responder.setDaemon(true);
        responder.start();
        for (int i = 0; i < SETTINGS.length; i++) tv.before[i] = System.getProperty(SETTINGS[i]);
        System.setProperty("connectsdk.ssdp.host", "127.0.0.1");
        System.setProperty("connectsdk.ssdp.port", String.valueOf(tv.ssdp.getLocalPort()));
        System.setProperty("connectsdk.webos.port", String.valueOf(tv.server.getPort()));
        return tv;
    }

    public int port() {
        return server.getPort();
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

    @Override
    public void close() throws IOException {
        for (int i = 0; i < SETTINGS.length; i++) {
            if (before[i] == null) System.clearProperty(SETTINGS[i]);
            else System.setProperty(SETTINGS[i], before[i]);
        }
        ssdp.close();
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                if (search.startsWith("M-SEARCH") && (search.contains(SEARCH_TARGET) || search.contains("ssdp:all"))) {
                    byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\n"
                            + "LOCATION: http://127.0.0.1:" + port() + "/\r\nST: " + SEARCH_TARGET + "\r\n"
                            + "USN: uuid:standin-lg-tv::" + SEARCH_TARGET + "\r\nSERVER: WebOS/4.0 UPnP/1.0\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII);
                    ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    void onRequest(WebSocket conn, JSONObject message) throws JSONException {
        String type = message.optString("type");
        String id = message.optString("id");
        if ("register".equals(type)) {
            JSONObject payload = message.optJSONObject("payload");
            if (payload != null && clientKey.equals(payload.optString("client-key"))) {
                registered(conn, id);
                return;
            }
            prompts++;
            conn.send(new JSONObject().put("type", "response").put("id", id)
                    .put("payload", new JSONObject().put("pairingType", "PROMPT").put("returnValue", true)).toString());
            if (acceptPairing) {
                registered(conn, id);
            } else {
                conn.send(new JSONObject().put("type", "error").put("id", id).put("error", "403 User denied access").toString());
            }
            return;
        }
        if (!registered.contains(conn)) {
            conn.send(new JSONObject().put("type", "error").put("id", id).put("error", "401 insufficient permissions (not registered)").toString());
            return;
        }
        String uri = message.optString("uri");
        JSONObject answer = new JSONObject().put("returnValue", true);
        if (uri.endsWith("/getPointerInputSocket")) {
            answer.put("socketPath", "ws://127.0.0.1:" + port() + POINTER_PATH);
        } else {
            JSONObject payload = message.optJSONObject("payload");
            received.add(payload == null ? uri : uri + " " + payload);
        }
        conn.send(new JSONObject().put("type", "response").put("id", id).put("payload", answer).toString());
    }

    void registered(WebSocket conn, String id) throws JSONException {
        registered.add(conn);
        conn.send(new JSONObject().put("type", "registered").put("id", id)
                .put("payload", new JSONObject().put("client-key", clientKey)).toString());
    }

    // Frames on the pointer socket look like "type:button\nname:HOME\n\n".
    void onPointer(String frame) {
        String type = null;
        String name = null;
        for (String line : frame.split("\n")) {
            if (line.startsWith("type:")) {
                type = line.substring(5);
            } else if (line.startsWith("name:")) {
                name = line.substring(5);
            }
        }
        if ("button".equals(type) && name != null) {
            received.add("button:" + name);
        }
    }

    final class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            registered.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            if (POINTER_PATH.equals(conn.getResourceDescriptor())) {
                onPointer(message);
                return;
            }
            try {
                onRequest(conn, new JSONObject(message));
            } catch (JSONException e) {
                conn.send("{\"type\":\"error\",\"error\":\"400 bad request\"}");
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }
}
