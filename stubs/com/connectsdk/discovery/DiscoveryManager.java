// Connect SDK replacement (the library is not served): finds LG webOS TVs on the local network the
// way they announce themselves, by SSDP: an M-SEARCH for the webOS second-screen service, sent to
// the multicast group, and each TV's answer names its address.
// The system properties connectsdk.ssdp.host and connectsdk.ssdp.port point the search elsewhere
// (the runs and tests point it at the stand-in TV on 127.0.0.1).
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public static final String SSDP_HOST = "239.255.255.250";
    public static final int SSDP_PORT = 1900;
    // The service every webOS TV answers for.
    public static final String SEARCH_TARGET = "urn:lge-com:service:webos-second-screen:1";
    // The search asks again this often, since a datagram can be lost.
    static final long RESEND_MS = 5000;

    // Public so a test can start each app run with a fresh manager.
    public static DiscoveryManager instance;

    public final Context context;
    final Handler main = new Handler(Looper.getMainLooper());
    final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    // Found TVs by address, so a TV that answers every search is added once.
    final Map<String, ConnectableDevice> devices = new ConcurrentHashMap<>();
    volatile Thread search;

    DiscoveryManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager(context);
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            // The Connect SDK throws an Error with this message; this stub throws
            // IllegalStateException, so code that catches one will not catch the other.
            throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    // A listener added after a TV was found hears about it too.
    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
        for (ConnectableDevice device : devices.values()) {
            main.post(() -> listener.onDeviceAdded(this, device));
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (search == null) {
            search = new Thread(this::search, "ssdp-search");
            search.setDaemon(true);
            search.start();
        }
    }

    public synchronized void stop() {
        search = null;
    }

    void search() {
        String host = System.getProperty("connectsdk.ssdp.host", SSDP_HOST);
        int port = Integer.getInteger("connectsdk.ssdp.port", SSDP_PORT);
        byte[] request = ("M-SEARCH * HTTP/1.1\r\nHOST: " + host + ":" + port + "\r\nMAN: \"ssdp:discover\"\r\n"
                + "MX: 2\r\nST: " + SEARCH_TARGET + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
        try (DatagramSocket socket = new DatagramSocket()) {
            // The receive wakes every second, so stop() ends the search within a second.
            socket.setSoTimeout(1000);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[2048];
            long nextSend = 0;
            while (search == Thread.currentThread()) {
                if (System.currentTimeMillis() >= nextSend) {
                    socket.send(new DatagramPacket(request, request.length, address, port));
                    nextSend = System.currentTimeMillis() + RESEND_MS;
                }
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(reply);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                onReply(new String(reply.getData(), 0, reply.getLength(), StandardCharsets.US_ASCII), reply.getAddress());
            }
        } catch (IOException e) {
            search = null;
            ServiceCommandError error = new ServiceCommandError("SSDP search failed: " + e.getMessage());
            main.post(() -> {
                for (DiscoveryManagerListener listener : listeners) {
                    listener.onDiscoveryFailed(this, error);
                }
            });
        }
    }

    // The TV's address is the host of its LOCATION header, else the address the answer came from.
    void onReply(String reply, InetAddress from) {
        if (!reply.contains(SEARCH_TARGET)) {
            return;
        }
        String ip = from.getHostAddress();
        for (String line : reply.split("\r\n")) {
            if (line.regionMatches(true, 0, "LOCATION:", 0, 9)) {
                String location = URI.create(line.substring(9).trim()).getHost();
                if (location != null) {
                    ip = location;
                }
            }
        }
        if (devices.containsKey(ip)) {
            return;
        }
        // The name is built from the address, where the Connect SDK takes it from the device
        // description that the LOCATION URL points to.
        ConnectableDevice device = new ConnectableDevice(context, ip, "LG webOS TV " + ip);
        // Entries are never removed here, so a TV that stops answering stays listed and nobody is
        // told; the Connect SDK drops lost devices and reports them through onDeviceRemoved.
        devices.put(ip, device);
        main.post(() -> {
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDeviceAdded(this, device);
            }
        });
    }
}
