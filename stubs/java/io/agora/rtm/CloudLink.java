// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm): the connection of one client to the RTM
// relay of the stand-in server (stubserver.rtm.RtmRelay). Frames are a 4-byte big-endian length
// and UTF-8 JSON; requests carry a "seq" that the relay echoes in its reply, and relay pushes
// carry none.
package io.agora.rtm;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class CloudLink {
    interface Reply {
        void done(int code, JsonObject reply);
    }

    interface Events {
        void onPush(JsonObject push);

        void onClosed();
    }

    private final Socket socket = new Socket();
    private DataOutputStream out;
    private final Map<Integer, Reply> pending = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger();
    private volatile boolean closed;

    /**
     * The relay's "host:port" is asked of the stand-in server, whose base URL is the one setting
     * (system property lulu.server).
     */
    static String relayAddress() throws IOException {
        String base = app.api.net.ApiPaths.toServer("https://rtm.agora.example");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/agora/rtm").openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            return reader.readLine().trim();
        } finally {
            connection.disconnect();
        }
    }

    void open(final Events events) throws IOException {
        String address = relayAddress();
        int colon = address.lastIndexOf(':');
        socket.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), 5000);
        socket.setTcpNoDelay(true);
        out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        JsonObject json = JsonParser.parseString(new String(frame, StandardCharsets.UTF_8)).getAsJsonObject();
                        if (json.has("seq")) {
                            Reply reply = pending.remove(json.get("seq").getAsInt());
                            if (reply != null) {
                                reply.done(json.has("code") ? json.get("code").getAsInt() : 0, json);
                            }
                        } else {
                            events.onPush(json);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    boolean wasOpen = !closed;
                    close();
                    if (wasOpen) {
                        events.onClosed();
                    }
                }
            }
        }, "rtm-link");
        reader.setDaemon(true);
        reader.start();
    }

    void call(JsonObject request, Reply reply) {
        int id = seq.incrementAndGet();
        request.addProperty("seq", id);
        if (reply != null) {
            pending.put(id, reply);
        }
        try {
            send(request);
        } catch (IOException e) {
            pending.remove(id);
            if (reply != null) {
                reply.done(1, new JsonObject());
            }
        }
    }

    private synchronized void send(JsonObject json) throws IOException {
        if (closed || out == null) {
            throw new IOException("not connected");
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Integer id : pending.keySet()) {
            Reply reply = pending.remove(id);
            if (reply != null) {
                reply.done(1, new JsonObject());
            }
        }
    }
}
