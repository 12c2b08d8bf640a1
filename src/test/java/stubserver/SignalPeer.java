/*
 * Acts as a second client of the signalling server over one socket, where each frame is a
 * four-byte length followed by that many UTF-8 bytes. A daemon reader thread answers keep-alive
 * pings itself and sorts JSON frames into two queues: request_id 0 marks a push, any other id a
 * reply. request() and push() only take what the reader has queued, and close() makes the reader's
 * next read throw, which stops it.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.heartbeat.AppStart;
import com.lib.hiyourtm.client.HeartBeatMessageFactory;

/** A user on another device: a plain client of the signalling server's frame and messages. */
public final class SignalPeer {
    private final Socket socket;
    private final DataOutputStream out;
    /**
     * Replies are taken in arrival order, not matched by request_id, so each request must get its
     * reply before the next one is sent.
     */
    private final BlockingQueue<JsonObject> replies = new LinkedBlockingQueue<>();
    private final BlockingQueue<JsonObject> pushes = new LinkedBlockingQueue<>();
    private int requestId;

    public SignalPeer(String host, int port) throws IOException {
        socket = new Socket(host, port);
        out = new DataOutputStream(socket.getOutputStream());
        final DataInputStream in = new DataInputStream(socket.getInputStream());
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    // readInt reads the big-endian length that send writes with writeInt, and
                    // readFully blocks until the whole frame has arrived.
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    String text = new String(frame, StandardCharsets.UTF_8);
                    // the relay's keep-alive after 30 s idle: answered as the app's connection does
                    if (HeartBeatMessageFactory.PING.equals(text)) {
                        send(HeartBeatMessageFactory.PONG);
                        continue;
                    }
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    (json.get("request_id").getAsLong() == 0 ? pushes : replies).add(json);
                }
            } catch (IOException | RuntimeException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** Sends a request with one data field; the server must answer it with code 0. */
    public JsonObject request(String method, String key, String value) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        JsonObject request = new JsonObject();
        // The pre-increment makes the first id 1, so no request uses 0, the id the reader files as
        // a push.
        request.addProperty("request_id", ++requestId);
        request.addProperty("method", method);
        request.add("data", data);
        send(request.toString());
        JsonObject reply = replies.poll(5, TimeUnit.SECONDS);
        assertNotNull("no reply to " + method, reply);
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply;
    }

    /**
     * synchronized stops the reader thread's PONG and a test's request from interleaving their
     * length and body bytes on the shared stream.
     */
    private synchronized void send(String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    /** The next push, with the main looper run while waiting (the app answers on it). */
    public JsonObject push() throws InterruptedException {
        final JsonObject[] push = {null};
        AppStart.await(() -> (push[0] = pushes.poll()) != null);
        return push[0];
    }

    public void close() throws IOException {
        socket.close();
    }
}
