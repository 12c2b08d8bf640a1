/*
 * MINA I/O handler for the long connection: messageReceived rebroadcasts each decoded frame as
 * text through LocalBroadcastManager, and exceptionCaught logs the error and closes the session at
 * once.
 */
package com.lib.hiyourtm.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lib.hiyourtm.call.RStateListener;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * Hands every message from the server to ClientConnectManager's receiver as a local broadcast
 * (action "com.commonlibrary.mina.broadcast", extra "message"), which delivers it on the main
 * thread.
 */
public class HeartBeatHandler extends IoHandlerAdapter {
    public static final String ACTION = "com.commonlibrary.mina.broadcast";

    private final Context context;
    private final RStateListener listener;

    public HeartBeatHandler(Context context, RStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        // Broadcasting moves the message off MINA's I/O thread. Nothing is parsed here, so
        // heartbeat text and JSON go through alike.
        Intent intent = new Intent(ACTION);
        intent.putExtra("message", message.toString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        Log.d("mshh", ConnectUtils.stringNowTime() + " : connection error " + cause);
        // closeNow closes immediately without waiting for queued writes to be flushed.
        session.closeNow();
    }
}
