package stubserver.rtm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.hiyourtm.client.FrameCodecFactory;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.Account;
import stubserver.StubServer;

/**
 * Stand-in for the Agora RTM cloud: the relay the RTM stand-in client (stubs/java/io/agora/rtm)
 * logs in to. GET /agora/rtm on the HTTP API tells the client where it listens. Frames are a
 * 4-byte length and UTF-8 JSON; a request's "seq" comes back in its reply with a "code". It checks
 * a user's token against the account's agora_rtm_token, delivers peer messages (keeping them for
 * an offline peer when asked), keeps channel membership and relays channel messages, member
 * joins and leaves and member counts (keeping those sent with historical messaging in the
 * backend's room history), and stores uploaded media by id.
 */
public final class RtmRelay extends IoHandlerAdapter implements StubServer.Listener {
    // the SDK's error codes
    static final int LOGIN_ERR_REJECTED = 2;
    static final int LOGIN_ERR_INVALID_TOKEN = 5;
    static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
    static final int PEER_MESSAGE_ERR_CACHED_BY_SERVER = 4;
    static final int CHANNEL_ERR_NOT_IN_CHANNEL = 5;
    static final int JOIN_CHANNEL_ERR_ALREADY_JOINED = 6;
    static final int MEDIA_ERR_NOT_FOUND = 4;
    static final int ERR_NOT_LOGGED_IN = 102;
    private static final String UID = "uid";

    private final Map<String, IoSession> users = new HashMap<>();
    private final Map<String, Set<String>> channels = new HashMap<>();
    private final Map<String, List<JsonObject>> offline = new HashMap<>();
    private final Map<String, String> media = new HashMap<>();
    private NioSocketAcceptor acceptor;
    private StubServer server;

    @Override
    public void start(StubServer server) throws IOException {
        this.server = server;
        acceptor = new NioSocketAcceptor();
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new FrameCodecFactory()));
        acceptor.setHandler(this);
        acceptor.setReuseAddress(true);
        // Binds to the loopback address on a port the system picks, and start then serves that
        // address at /agora/rtm; the real Agora RTM service is reached over the network on Agora's
        // own servers, not on the local machine.
        acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
        final String address = "127.0.0.1:" + acceptor.getLocalAddress().getPort();
        server.handle("/agora/rtm", r -> new StubServer.Page("text/plain", address));
    }

    @Override
    public void stop() {
        if (acceptor != null) {
            acceptor.dispose(false);
            acceptor = null;
        }
    }

    @Override
    public synchronized void messageReceived(IoSession session, Object message) {
        JsonObject request;
        try {
            request = JsonParser.parseString(message.toString()).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String op = string(request, "op");
        String uid = (String) session.getAttribute(UID);
        JsonObject reply = new JsonObject();
        reply.add("seq", request.get("seq"));
        int code = 0;
        if ("login".equals(op)) {
            code = login(session, string(request, "uid"), string(request, "token"));
            reply(session, reply, code);
            if (code == 0) {
                List<JsonObject> kept = offline.remove(string(request, "uid"));
                if (kept != null) {
                    for (JsonObject push : kept) {
                        session.write(push.toString());
                    }
                }
            }
            return;
        }
        if (uid == null) {
            reply(session, reply, ERR_NOT_LOGGED_IN);
            return;
        }
        String channel = string(request, "channel");
        Set<String> members = channel == null ? null : channels.get(channel);
        switch (op == null ? "" : op) {
            case "logout":
                logout(session);
                break;
            case "renew":
                code = tokenValid(uid, string(request, "token")) ? 0 : LOGIN_ERR_INVALID_TOKEN;
                break;
            case "peer": {
                JsonObject push = message("msg", uid, request.getAsJsonObject("msg"));
                String to = string(request, "to");
                IoSession peer = users.get(to);
                if (peer != null) {
                    peer.write(push.toString());
                } else if (request.has("offline") && request.get("offline").getAsBoolean()) {
                    push.getAsJsonObject("msg").addProperty("offline", true);
                    offline.computeIfAbsent(to, k -> new ArrayList<>()).add(push);
                    code = PEER_MESSAGE_ERR_CACHED_BY_SERVER;
                } else {
                    code = PEER_MESSAGE_ERR_PEER_UNREACHABLE;
                }
                break;
            }
            case "join":
                if (members != null && members.contains(uid)) {
                    code = JOIN_CHANNEL_ERR_ALREADY_JOINED;
                } else {
                    if (members == null) {
                        members = new LinkedHashSet<>();
                        channels.put(channel, members);
                    }
                    members.add(uid);
                    tellChannel(channel, "joined", uid);
                }
                break;
            case "leave":
                if (members == null || !members.remove(uid)) {
                    code = CHANNEL_ERR_NOT_IN_CHANNEL;
                } else {
                    tellChannel(channel, "left", uid);
                }
                break;
            case "members": {
                JsonArray list = new JsonArray();
                if (members != null) {
                    for (String member : members) {
                        list.add(member);
                    }
                }
                reply.add("members", list);
                break;
            }
            case "cmsg":
                if (members == null || !members.contains(uid)) {
                    code = CHANNEL_ERR_NOT_IN_CHANNEL;
                } else {
                    JsonObject push = message("cmsg", uid, request.getAsJsonObject("msg"));
                    push.addProperty("channel", channel);
                    if (request.has("history") && request.get("history").getAsBoolean()) {
                        // kept in the backend's room history (/room/getMessage)
                        server.state().recordMessage("2", uid, channel, channel, string(push.getAsJsonObject("msg"), "text"));
                    }
                    for (String member : members) {
                        if (!member.equals(uid) && users.containsKey(member)) {
                            users.get(member).write(push.toString());
                        }
                    }
                }
                break;
            case "upload": {
                String id = UUID.randomUUID().toString().replace("-", "");
                media.put(id, string(request, "data"));
                reply.addProperty("mediaId", id);
                break;
            }
            case "download": {
                String data = media.get(string(request, "mediaId"));
                if (data == null) {
                    code = MEDIA_ERR_NOT_FOUND;
                } else {
                    reply.addProperty("data", data);
                }
                break;
            }
            default:
                code = 1;
        }
        reply(session, reply, code);
    }

    @Override
    public synchronized void sessionClosed(IoSession session) {
        logout(session);
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        session.closeNow();
    }

    private int login(IoSession session, String uid, String token) {
        if (uid == null || server.state().user(uid) == null) {
            return LOGIN_ERR_REJECTED;
        }
        if (!tokenValid(uid, token)) {
            return LOGIN_ERR_INVALID_TOKEN;
        }
        IoSession old = users.put(uid, session);
        if (old != null && old != session) {
            // logged in elsewhere: the older connection is dropped
            old.removeAttribute(UID);
            old.closeNow();
        }
        session.setAttribute(UID, uid);
        return 0;
    }

    private boolean tokenValid(String uid, String token) {
        Account account = server.state().user(uid);
        return account != null && token != null && token.equals(account.agora_rtm_token);
    }

    /** The user goes offline and leaves every channel. */
    private void logout(IoSession session) {
        String uid = (String) session.removeAttribute(UID);
        if (uid == null || users.get(uid) != session) {
            return;
        }
        users.remove(uid);
        for (Map.Entry<String, Set<String>> channel : new ArrayList<>(channels.entrySet())) {
            if (channel.getValue().remove(uid)) {
                tellChannel(channel.getKey(), "left", uid);
            }
        }
    }

    /** A member came or went: the others hear it, and everyone hears the new count. */
    private void tellChannel(String channel, String op, String uid) {
        Set<String> members = channels.get(channel);
        JsonObject event = new JsonObject();
        event.addProperty("op", op);
        event.addProperty("channel", channel);
        event.addProperty("from", uid);
        JsonObject count = new JsonObject();
        count.addProperty("op", "count");
        count.addProperty("channel", channel);
        count.addProperty("count", members.size());
        for (String member : members) {
            IoSession session = users.get(member);
            if (session != null) {
                if (!member.equals(uid)) {
                    session.write(event.toString());
                }
                session.write(count.toString());
            }
        }
    }

    private static JsonObject message(String op, String from, JsonObject msg) {
        JsonObject copy = msg.deepCopy();
        copy.addProperty("ts", System.currentTimeMillis());
        JsonObject push = new JsonObject();
        push.addProperty("op", op);
        push.addProperty("from", from);
        push.add("msg", copy);
        return push;
    }

    private static void reply(IoSession session, JsonObject reply, int code) {
        reply.addProperty("code", code);
        session.write(reply.toString());
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
