/*
 * Bridges MINA connector events to the app's connection-state listener. Creating a session reports
 * connected with reason login success (3, 2), and destroying it reports disconnected, then
 * disposes the connector. Service-level events and sessionClosed do nothing, so only session
 * creation and destruction reach the listener.
 */
package com.lib.hiyourtm.client;

import com.lib.hiyourtm.call.RStateListener;

import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * Watches the connector: when its session ends, the state listener hears "disconnected"
 * (state 1, reason 5 "interrupted") and the connector, made for that one session, is disposed.
 */
public class HeartBeatListener implements IoServiceListener {
    /**
     * Values passed to RStateListener.onConnectionStateChanged: a state code first, then a reason
     * code.
     */
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_DISCONNECTED = 1;
    public static final int REASON_LOGIN_SUCCESS = 2;
    public static final int REASON_INTERRUPTED = 5;

    private final NioSocketConnector connector;
    private final RStateListener listener;

    public HeartBeatListener(NioSocketConnector connector, RStateListener listener) {
        this.connector = connector;
        this.listener = listener;
    }

    @Override
    public void serviceActivated(IoService service) {
    }

    @Override
    public void serviceIdle(IoService service, IdleStatus idleStatus) {
    }

    @Override
    public void serviceDeactivated(IoService service) {
    }

    @Override
    public void sessionCreated(IoSession session) {
        // The state listener is optional; with none, only the disposal on destruction still
        // happens.
        if (listener != null) {
            listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
        }
    }

    @Override
    public void sessionClosed(IoSession session) {
    }

    @Override
    public void sessionDestroyed(IoSession session) {
        if (listener != null) {
            listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_INTERRUPTED);
        }
        // With false, dispose returns without waiting for the connector's threads to terminate;
        // the connector cannot connect again afterwards.
        connector.dispose(false);
    }
}
