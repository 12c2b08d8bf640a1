package com.lib.hiyourtm.call.manager;

import org.apache.mina.core.session.IoSession;

/**
 * Holds the live session of the long connection, through which requests are written.
 */
public class SessionManager {
    private volatile IoSession session;

    public static SessionManager createInstance() {
        return new SessionManager();
    }

    public void setSeesion(IoSession session) {
        this.session = session;
    }

    public boolean isConnected() {
        IoSession current = session;
        return current != null && current.isConnected();
    }

    /**
     * Returns false when there is no connected session to write to.
     */
    public boolean write(String message) {
        IoSession current = session;
        if (current == null || !current.isConnected()) {
            return false;
        }
        current.write(message);
        return true;
    }

    public void closeSession() {
        IoSession current = session;
        session = null;
        if (current != null) {
            current.closeNow();
        }
    }
}
