package com.lib.hiyourtm.call;

/**
 * Connection state of the long connection, numbered as the RTM states are (1 disconnected,
 * 3 connected); called on the connection's thread.
 */
public interface RStateListener {
    void onConnectionStateChanged(int state, int reason);
}
