// Connect SDK replacement (the library is not served): an LG webOS TV, driven the way the TV takes
// it. A WebSocket to port 3000 carries JSON: first "register" (the TV prompts the user once and
// answers with a client key, kept for the next time), then "ssap://" requests for sound, channels,
// playback and power. Keys go as "type:button" frames over the pointer input socket whose address
// the TV hands out on request.
// The system property connectsdk.webos.port points the connection at another port (the runs and
// tests use the stand-in TV's).
package com.connectsdk.service;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WebOSTVService implements KeyControl, MediaControl, PowerControl, VolumeControl, TVControl {
    public static final int DEFAULT_PORT = 3000;
    // What the remote asks the TV to allow; the TV lists them on its prompt.
    static final String[] PERMISSIONS = {"CONTROL_AUDIO", "CONTROL_POWER", "CONTROL_INPUT_TV",
            "CONTROL_INPUT_MEDIA_PLAYBACK", "CONTROL_MOUSE_AND_KEYBOARD", "READ_INPUT_DEVICE_LIST"};
    static final String REGISTER_ID = "register_0";
    static final String POINTER_ID = "pointer_0";

    public final ConnectableDevice device;
    final Handler main = new Handler(Looper.getMainLooper());
    final Map<String, ResponseListener<Object>> pending = new ConcurrentHashMap<>();
    final AtomicInteger nextId = new AtomicInteger();
    final SharedPreferences keys;
    WebSocketClient socket;
    WebSocketClient pointer;
    volatile boolean ready;

    public WebOSTVService(ConnectableDevice device) {
        this.device = device;
        this.keys = device.context.getSharedPreferences("connect_sdk", 0);
    }

    public boolean isReady() {
        return ready;
    }

    public void connect() {
        disconnect();
        int port = Integer.getInteger("connectsdk.webos.port", DEFAULT_PORT);
        socket = new WebSocketClient(URI.create("ws://" + device.getIpAddress() + ":" + port)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                register();
            }

            @Override
            public void onMessage(String message) {
                handle(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                closed(this, reason);
            }

            @Override
            public void onError(Exception e) {
            }
        };
        socket.connect();
    }

    public void disconnect() {
        ready = false;
        if (pointer != null) {
            pointer.close();
            pointer = null;
        }
        if (socket != null) {
            WebSocketClient old = socket;
            // Because socket and pointer are cleared before the close, closed() ignores that
            // close, so an explicit disconnect never reaches the device's listeners; the Connect
            // SDK's service tells its listener on disconnect, and the device then calls
            // onDeviceDisconnected.
            socket = null;
            old.close();
        }
    }

    // A known client key lets the TV skip its prompt.
    void register() {
        try {
            JSONObject manifest = new JSONObject().put("manifestVersion", 1).put("appVersion", "1.0")
                    .put("permissions", new JSONArray(Arrays.asList(PERMISSIONS)));
            JSONObject payload = new JSONObject().put("forcePairing", false).put("pairingType", "PROMPT")
                    .put("manifest", manifest);
            String key = keys.getString(keyName(), null);
            if (key != null) {
                payload.put("client-key", key);
            }
            socket.send(new JSONObject().put("type", "register").put("id", REGISTER_ID).put("payload", payload).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    String keyName() {
        return "client-key:" + device.getIpAddress();
    }

    void handle(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String type = json.optString("type");
            String id = json.optString("id");
            JSONObject payload = json.optJSONObject("payload");
            if (REGISTER_ID.equals(id)) {
                if ("registered".equals(type)) {
                    String key = payload == null ? null : payload.optString("client-key", null);
                    if (key != null) {
                        keys.edit().putString(keyName(), key).apply();
                    }
                    send(POINTER_ID, "ssap://com.webos.service.networkinput/getPointerInputSocket", null);
                } else if ("error".equals(type)) {
                    fail(json.optString("error", "registration refused"));
                } else if (payload != null && payload.has("pairingType")) {
                    main.post(device::notifyPairingRequired);
                }
            } else if (POINTER_ID.equals(id)) {
                if (payload == null || !payload.has("socketPath")) {
                    fail(json.optString("error", "no pointer input socket"));
                } else {
                    openPointer(payload.getString("socketPath"));
                }
            } else {
                ResponseListener<Object> listener = pending.remove(id);
                if (listener != null) {
                    if ("error".equals(type)) {
                        ServiceCommandError error = new ServiceCommandError(json.optString("error"));
                        main.post(() -> listener.onError(error));
                    } else {
                        main.post(() -> listener.onSuccess(payload));
                    }
                }
            }
        } catch (JSONException e) {
            fail("bad message from the TV: " + e.getMessage());
        }
    }

    void openPointer(String socketPath) {
        pointer = new WebSocketClient(URI.create(socketPath)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Readiness here waits until the pointer socket opens, so a TV that registers but
                // refuses the pointer socket never becomes ready; in the Connect SDK the TV counts
                // as connected once registration succeeds.
                ready = true;
                main.post(device::notifyReady);
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                closed(this, reason);
            }

            @Override
            public void onError(Exception e) {
            }
        };
        pointer.connect();
    }

    void fail(String reason) {
        ServiceCommandError error = new ServiceCommandError(reason);
        main.post(() -> device.notifyConnectionFailed(error));
    }

    // A socket that closes before the TV was ready is a failed connection; afterwards, a lost one.
    void closed(WebSocketClient which, String reason) {
        if (which != socket && which != pointer) {
            return;
        }
        if (ready) {
            ready = false;
            main.post(device::notifyDisconnected);
        } else {
            fail("connection closed: " + reason);
        }
        socket = null;
        pointer = null;
    }

    void send(String id, String uri, JSONObject payload) {
        try {
            JSONObject json = new JSONObject().put("type", "request").put("id", id).put("uri", uri);
            if (payload != null) {
                json.put("payload", payload);
            }
            WebSocketClient open = socket;
            if (open == null || !open.isOpen()) {
                throw new IllegalStateException("not connected");
            }
            open.send(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void request(String uri, JSONObject payload, ResponseListener<Object> listener) {
        String id = "req_" + nextId.incrementAndGet();
        if (listener != null) {
            pending.put(id, listener);
        }
        try {
            send(id, uri, payload);
        } catch (IllegalStateException e) {
            pending.remove(id);
            error(listener, e.getMessage());
        }
    }

    public void button(String name, ResponseListener<Object> listener) {
        WebSocketClient open = pointer;
        if (open == null || !open.isOpen()) {
            error(listener, "not connected");
            return;
        }
        open.send("type:button\nname:" + name + "\n\n");
        if (listener != null) {
            main.post(() -> listener.onSuccess(null));
        }
    }

    void error(ResponseListener<Object> listener, String reason) {
        if (listener != null) {
            ServiceCommandError error = new ServiceCommandError(reason);
            main.post(() -> listener.onError(error));
        }
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        button("UP", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        button("DOWN", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        button("LEFT", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        button("RIGHT", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        button("BACK", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        button("HOME", listener);
    }

    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        button(keyCode.button, listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        request("ssap://media.controls/play", null, listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        request("ssap://media.controls/pause", null, listener);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        request("ssap://media.controls/rewind", null, listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        request("ssap://media.controls/fastForward", null, listener);
    }

    @Override
    public void previous(ResponseListener<Object> listener) {
        request("ssap://media.controls/previous", null, listener);
    }

    @Override
    public void next(ResponseListener<Object> listener) {
        request("ssap://media.controls/next", null, listener);
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        request("ssap://system/turnOff", null, listener);
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        request("ssap://audio/volumeUp", null, listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        request("ssap://audio/volumeDown", null, listener);
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        try {
            request("ssap://audio/setMute", new JSONObject().put("mute", isMute), listener);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void channelUp(ResponseListener<Object> listener) {
        request("ssap://tv/channelUp", null, listener);
    }

    @Override
    public void channelDown(ResponseListener<Object> listener) {
        request("ssap://tv/channelDown", null, listener);
    }
}
