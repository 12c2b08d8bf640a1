package stubserver.signal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.hiyourtm.client.FrameCodecFactory;
import com.lib.hiyourtm.client.HeartBeatMessageFactory;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Stand-in for the app's call-signalling server (the long connection of com.lib.hiyourtm), run
 * beside the HTTP API; /tool/config's tcp entry points the client here. It speaks the library's
 * frame (com.lib.hiyourtm.client.FrameCodecFactory) and answers each request
 * {request_id, method, data} with {request_id, method, code, message, data}. It relays call
 * invitations between the logged-in users (invite, cancel, accept, refuse, busy, video) as "video"
 * pushes, refuses (420) a caller whose diamonds do not pay the first minute, starts an accepted
 * call in the backend's state and ends and bills it there when either side hangs up or goes
 * offline, keeps live sessions (startLive, endLive), and pushes the backend's gift events ("gift")
 * and the end of a live ("live").
 */
public final class SignalRelay extends IoHandlerAdapter implements StubServer.Listener {
    static final int ERROR_PEER_OFFLINE = 1;
    static final int ERROR_NOT_LOGGED_IN = 4;
    static final int ERROR_NO_USER = 401;
    static final int ERROR_NO_CALL = 404;
    /** The caller's diamonds do not pay the first minute: the client offers a recharge. */
    static final int ERROR_NO_DIAMONDS = 420;
    private static final String UID = "uid";
    private static final Gson GSON = new Gson();

    private final Map<String, IoSession> users = new HashMap<>();
    private final Map<String, Call> calls = new LinkedHashMap<>();
    /** Live sessions by id: {viewer, anchor}. */
    private final Map<String, String[]> lives = new LinkedHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong ids = new java.util.concurrent.atomic.AtomicLong(5000);
    private final java.util.concurrent.ExecutorService events = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "signal-events");
        thread.setDaemon(true);
        return thread;
    });
    private NioSocketAcceptor acceptor;
    private StubServer server;

    private static final class Call {
        String callId;
        String channelId;
        String callerId;
        String calleeId;
        String content;
        boolean accepted;
    }

    @Override
    public void start(StubServer server) throws IOException {
        this.server = server;
        acceptor = new NioSocketAcceptor();
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new FrameCodecFactory()));
        KeepAliveFilter keepAlive = new KeepAliveFilter(new HeartBeatMessageFactory());
        keepAlive.setRequestInterval(30);
        keepAlive.setRequestTimeout(60);
        keepAlive.setRequestTimeoutHandler(KeepAliveRequestTimeoutHandler.CLOSE);
        acceptor.getFilterChain().addLast("heartbeat", keepAlive);
        acceptor.setHandler(this);
        acceptor.setReuseAddress(true);
        acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
        server.state().setSignalAddress("127.0.0.1:" + acceptor.getLocalAddress().getPort());
        // State emits under its own lock: the push runs on the relay's thread, so the two locks
        // are never taken in the opposite order (login reads the accounts under the relay's lock)
        server.state().addEventListener(event -> {
            if ("gift".equals(event.get("type"))) {
                events.execute(() -> gift(event));
            }
        });
    }

    @Override
    public void stop() {
        if (acceptor != null) {
            acceptor.dispose(false);
            acceptor = null;
        }
        events.shutdownNow();
    }

    /** Pushes {request_id 0, method, data} to a user; false when the user is not connected. */
    public synchronized boolean push(String userId, String method, Object data) {
        IoSession session = users.get(userId);
        if (session == null) {
            return false;
        }
        JsonObject push = new JsonObject();
        push.addProperty("request_id", 0);
        push.addProperty("method", method);
        push.add("data", GSON.toJsonTree(data));
        session.write(push.toString());
        return true;
    }

    @Override
    public synchronized void messageReceived(IoSession session, Object message) {
        JsonObject request;
        try {
            request = JsonParser.parseString(message.toString()).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        long requestId = request.has("request_id") ? request.get("request_id").getAsLong() : 0;
        String method = string(request, "method");
        JsonObject data = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("request_id", requestId);
        reply.addProperty("method", method);
        int code = 0;
        String text = "success";
        Object result = null;
        String uid = (String) session.getAttribute(UID);
        if ("login".equals(method)) {
            if (server.state().user(string(data, "user_id")) == null) {
                code = ERROR_NO_USER;
                text = "user not found";
            } else {
                login(session, string(data, "user_id"));
            }
        } else if (uid == null) {
            code = ERROR_NOT_LOGGED_IN;
            text = "not logged in";
        } else if ("logout".equals(method)) {
            logout(session);
        } else if ("invite".equals(method)) {
            String callee = string(data, "callee_id");
            if (!users.containsKey(callee)) {
                code = ERROR_PEER_OFFLINE;
                text = "peer offline";
            } else if (!server.state().callerCanPay(uid, callee)) {
                code = ERROR_NO_DIAMONDS;
                text = "not enough diamonds";
            } else {
                Call call = new Call();
                call.callId = String.valueOf(ids.incrementAndGet());
                call.channelId = "call" + call.callId;
                call.callerId = uid;
                call.calleeId = callee;
                call.content = string(data, "content");
                calls.put(call.callId, call);
                result = view(call, null, null);
                reply(session, reply, 0, text, result);
                push(callee, "video", view(call, "invite", call.content));
                push(uid, "video", view(call, "received", null));
                return;
            }
        } else if ("cancel".equals(method)) {
            Call call = calls.remove(string(data, "call_id"));
            if (call != null) {
                end(call);
                push(call.calleeId, "video", view(call, "cancel", null));
            }
        } else if ("accept".equals(method) || "video".equals(method)) {
            Call call = calls.get(string(data, "call_id"));
            String peer = call == null ? null : "accept".equals(method) ? call.callerId : call.calleeId;
            if (call == null) {
                code = ERROR_NO_CALL;
                text = "the call has ended";
            } else if (!users.containsKey(peer)) {
                calls.remove(call.callId);
                code = ERROR_PEER_OFFLINE;
                text = "peer offline";
            } else if ("accept".equals(method)) {
                // the call starts: the backend bills it and answers /video/callInfo from here on
                call.accepted = true;
                server.state().startCall(call.callId, call.callerId, call.calleeId, call.channelId, System.currentTimeMillis() / 1000);
                push(peer, "video", view(call, "accept", call.channelId));
            } else {
                // the caller answers the peer's video: the callee is rung again
                push(peer, "video", view(call, "invite", call.content));
            }
        } else if ("refuse".equals(method) || "busy".equals(method)) {
            Call call = calls.remove(string(data, "call_id"));
            if (call != null) {
                end(call);
                push(call.callerId, "video", view(call, "refuse", call.channelId));
            }
        } else if ("startLive".equals(method)) {
            String id = String.valueOf(ids.incrementAndGet());
            String anchor = string(data, "callee_id");
            lives.put(id, new String[]{uid, anchor});
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("call_id", id);
            live.put("channel_id", anchor);
            result = live;
        } else if ("endLive".equals(method)) {
            lives.remove(string(data, "call_id"));
        } else {
            code = 400;
            text = "unknown method " + method;
        }
        reply(session, reply, code, text, result);
    }

    @Override
    public synchronized void sessionClosed(IoSession session) {
        logout(session);
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        session.closeNow();
    }

    private void login(IoSession session, String userId) {
        IoSession old = users.put(userId, session);
        if (old != null && old != session) {
            old.removeAttribute(UID);
            old.closeNow();
        }
        session.setAttribute(UID, userId);
    }

    /** The user goes offline: their calls end for the peer, and the lives they host end. */
    private void logout(IoSession session) {
        String uid = (String) session.removeAttribute(UID);
        if (uid == null || users.get(uid) != session) {
            return;
        }
        users.remove(uid);
        for (Iterator<Call> it = calls.values().iterator(); it.hasNext(); ) {
            Call call = it.next();
            if (uid.equals(call.callerId)) {
                it.remove();
                end(call);
                push(call.calleeId, "video", view(call, "cancel", null));
            } else if (uid.equals(call.calleeId)) {
                it.remove();
                end(call);
                push(call.callerId, "video", view(call, "refuse", call.channelId));
            }
        }
        for (Iterator<String[]> it = lives.values().iterator(); it.hasNext(); ) {
            String[] live = it.next();
            if (uid.equals(live[0])) {
                it.remove();
            } else if (uid.equals(live[1])) {
                it.remove();
                push(live[0], "live", code(1));
            }
        }
    }

    /** A call that was answered ends when either side hangs up or goes offline: the backend closes and bills it. */
    private void end(Call call) {
        if (call.accepted) {
            server.state().endCall(call.callId);
        }
    }

    /** A gift sent through the backend reaches its receiver and the viewers of the receiver's live. */
    private synchronized void gift(Map<String, Object> event) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("fromUser", event.get("from"));
        gift.put("toUser", event.get("to"));
        gift.put("imgUrl", server.url((String) event.get("img_url")));
        gift.put("number", event.get("number"));
        gift.put("fileUrl", server.url((String) event.get("file_url")));
        List<String> to = new ArrayList<>();
        to.add((String) event.get("to"));
        for (String[] live : lives.values()) {
            if (live[1].equals(event.get("to")) && !live[0].equals(event.get("from")) && !to.contains(live[0])) {
                to.add(live[0]);
            }
        }
        for (String user : to) {
            push(user, "gift", gift);
        }
    }

    private static Map<String, Object> code(int code) {
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("code", code);
        return live;
    }

    private static Map<String, Object> view(Call call, String action, String content) {
        Map<String, Object> vo = new LinkedHashMap<>();
        if (action != null) {
            vo.put("action", action);
        }
        vo.put("call_id", call.callId);
        vo.put("channel_id", call.channelId);
        vo.put("caller_id", call.callerId);
        vo.put("callee_id", call.calleeId);
        if (content != null) {
            vo.put("content", content);
        }
        return vo;
    }

    private static void reply(IoSession session, JsonObject reply, int code, String message, Object data) {
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", GSON.toJsonTree(data));
        }
        session.write(reply.toString());
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
