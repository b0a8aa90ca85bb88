// Stand-in for a Roku player (ECP, the External Control Protocol), for runs and tests; it listens on
// this machine only (127.0.0.1). It answers the SSDP search "ST: roku:ecp" with its Location, serves
// /query/device-info, /query/apps and a plain one-colour PNG per channel at /query/icon/<id>, and
// records every key press, launch and icon fetch in received ("keypress/Home", "keypress/Lit_a",
// "keypress/Backspace", "launch/12", "icon/12"); typed holds the text the keyboard has typed so far.
// ECP is HTTP on port 8060, which the app's client names, so the stand-in takes that port; when
// another run on this machine holds 127.0.0.1:8060 it takes the port on the next loopback address
// (127.0.0.2, ...) and names that host in its search answer, which is all the app reads.
// start() also points the app's search at it (the system property roku.ssdp); close() puts back
// the setting it found.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class RokuTv implements Closeable {
    public static final int ECP_PORT = 8060;
    public static final String NAME = "Living Room Roku";
    // The channels /query/apps lists: id, name, and the colour of its icon.
    static final String[][] CHANNELS = {
            {"11", "Movies Channel", "C62828"},
            {"12", "News Channel", "1565C0"},
            {"13", "Music Channel", "2E7D32"},
            {"14", "Sports Channel", "EF6C00"},
    };

    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    public final StringBuilder typed = new StringBuilder();
    // Where the app reaches its ECP: "http://127.0.0.1:8060".
    public final String baseUrl;
    final DatagramSocket ssdp;
    final HttpServer server;

    RokuTv() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        ssdp = new DatagramSocket(new InetSocketAddress(local, 0));
        HttpServer bound = null;
        for (int last = 1; bound == null; last++) {
            try {
                bound = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0." + last), ECP_PORT), 0);
            } catch (java.net.BindException busy) {
                if (last == 20) throw busy;
            }
        }
        server = bound;
        baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + ECP_PORT;
        server.createContext("/", this::handle);
    }

    private String settingBefore;

    public static RokuTv start() throws IOException {
        RokuTv tv = new RokuTv();
        tv.server.start();
        Thread responder = new Thread(tv::answerSearches, "roku-standin-ssdp");
        responder.setDaemon(true);
        responder.start();
        tv.settingBefore = System.getProperty("roku.ssdp");
        System.setProperty("roku.ssdp", "http://127.0.0.1:" + tv.ssdp.getLocalPort());
        return tv;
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

    public String typed() {
        synchronized (typed) {
            return typed.toString();
        }
    }

    @Override
    public void close() {
        if (settingBefore == null) System.clearProperty("roku.ssdp");
        else System.setProperty("roku.ssdp", settingBefore);
        ssdp.close();
        server.stop(0);
    }

    void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                if (search.startsWith("M-SEARCH") && search.contains("roku:ecp")) {
                    byte[] reply = ("HTTP/1.1 200 OK\r\nCache-Control: max-age=3600\r\nST: roku:ecp\r\n"
                            + "Location: " + baseUrl + "/\r\nUSN: uuid:roku:ecp:STANDIN0001\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII);
                    ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        // getPath is already decoded: "/keypress/Lit_%23" arrives as "/keypress/Lit_#".
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        exchange.getRequestBody().readAllBytes();
        if (method.equals("GET") && path.equals("/query/device-info")) {
            reply(exchange, 200, "text/xml", deviceInfo().getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.equals("/query/apps")) {
            reply(exchange, 200, "text/xml", apps().getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.startsWith("/query/icon/") && colourOf(path.substring(12)) != null) {
            received.add("icon/" + path.substring(12));
            reply(exchange, 200, "image/png", icon(colourOf(path.substring(12))));
        } else if (method.equals("POST") && path.startsWith("/keypress/")) {
            String key = path.substring(10);
            synchronized (typed) {
                if (key.startsWith("Lit_")) {
                    typed.append(key.substring(4));
                } else if (key.equals("Backspace") && typed.length() > 0) {
                    typed.setLength(typed.length() - 1);
                }
            }
            received.add("keypress/" + key);
            reply(exchange, 200, "text/plain", new byte[0]);
        } else if (method.equals("POST") && path.startsWith("/launch/") && colourOf(path.substring(8)) != null) {
            received.add("launch/" + path.substring(8));
            reply(exchange, 200, "text/plain", new byte[0]);
        } else {
            reply(exchange, 404, "text/plain", new byte[0]);
        }
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A real Roku's device-info carries many more fields than these few; this fixed reply always
     * reports PowerOn.
     */
    static String deviceInfo() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n"
                + "<udn>00000000-0000-0000-0000-standin00001</udn>\n"
                + "<serial-number>STANDIN0001</serial-number>\n"
                + "<device-id>STANDIN0001</device-id>\n"
                + "<vendor-name>Roku</vendor-name>\n"
                + "<model-number>0000X</model-number>\n"
                + "<model-name>Roku Stand-in</model-name>\n"
                + "<network-type>wifi</network-type>\n"
                + "<user-device-name>" + NAME + "</user-device-name>\n"
                + "<power-mode>PowerOn</power-mode>\n"
                + "</device-info>\n";
    }

    static String apps() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n");
        for (String[] channel : CHANNELS) {
            xml.append("<app id=\"").append(channel[0]).append("\" type=\"appl\" version=\"1.0.0\">")
                    .append(channel[1]).append("</app>\n");
        }
        return xml.append("</apps>\n").toString();
    }

    static String colourOf(String id) {
        for (String[] channel : CHANNELS) {
            if (channel[0].equals(id)) {
                return channel[2];
            }
        }
        return null;
    }

    // A 64x64 PNG of one colour.
    static byte[] icon(String hex) throws IOException {
        int rgb = Integer.parseInt(hex, 16);
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(chunk, 0, deflater.deflate(chunk));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        writeChunk(png, "IHDR", header);
        writeChunk(png, "IDAT", compressed.toByteArray());
        writeChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void writeChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(png, data.length);
        png.write(name);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
