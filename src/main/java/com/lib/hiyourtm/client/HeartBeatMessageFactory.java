package com.lib.hiyourtm.client;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

/**
 * Keep-alive messages: the client sends "ping" when the connection has been idle, the server
 * answers "pong". The keep-alive filter consumes both, so neither reaches the handler.
 */
public class HeartBeatMessageFactory implements KeepAliveMessageFactory {
    public static final String PING = "ping";
    public static final String PONG = "pong";

    @Override
    public boolean isRequest(IoSession session, Object message) {
        return PING.equals(message);
    }

    @Override
    public boolean isResponse(IoSession session, Object message) {
        return PONG.equals(message);
    }

    @Override
    public Object getRequest(IoSession session) {
        return PING;
    }

    @Override
    public Object getResponse(IoSession session, Object request) {
        return PONG;
    }
}
