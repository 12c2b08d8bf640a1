/*
 * Wires a ClientConnectManager to the app: login connects if needed and then sends a "login"
 * request whose success records the user id in the CallManager, logout sends "logout" and then
 * closes the session, and destroy tears down the connection and the call manager's receiver. The
 * app's RStateListener is wrapped so that state changes are suppressed while the closing flag is
 * set; login clears the flag, and logout and destroy set it.
 */
package com.lib.hiyourtm.call.manager;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lib.hiyourtm.Vos.LongConnectResponse;
import com.lib.hiyourtm.call.RStateListener;
import com.lib.hiyourtm.call.ResultCallback;
import com.lib.hiyourtm.client.ErrorInfo;

/**
 * Entry point of the call library: owns the long connection to host:port and logs the user in
 * on it. login connects first when there is no connection. The state listener hears when the
 * connection drops, except after logout or destroy, which close it on purpose.
 */
public class RStateManager {
    private final Context context;
    private final ClientConnectManager clientConnectManager;
    private final RStateListener listener;
    /**
     * Volatile because the wrapped listener reads it on the connection's thread while login,
     * logout and destroy write it from the caller's thread.
     */
    private volatile boolean closing;

    private RStateManager(Context context, String host, int port, String productCode, String packageName, final RStateListener stateListener) {
        this.context = context;
        this.clientConnectManager = ClientConnectManager.newInstance(context, host, port, productCode, packageName);
        // This wrapper, not the app's listener, is what connect receives, so the closing check
        // applies to every state change.
        this.listener = new RStateListener() {
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                if (!closing && stateListener != null) {
                    stateListener.onConnectionStateChanged(state, reason);
                }
            }
        };
    }

    public static RStateManager newInstance(Context context, String host, int port, String productCode, String packageName, RStateListener listener) {
        return new RStateManager(context, host, port, productCode, packageName, listener);
    }

    public CallManager getCallManager() {
        return clientConnectManager.getCallManager();
    }

    public boolean isConnected() {
        return clientConnectManager.isConnected();
    }

    public void login(final String userId, final ResultCallback<Void> callback) {
        // Cleared first so that drops after a new login are reported again.
        closing = false;
        // An existing connection is reused, and the login request alone decides success.
        if (clientConnectManager.isConnected()) {
            sendLogin(userId, callback);
            return;
        }
        try {
            clientConnectManager.connect(listener, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void response) {
                    sendLogin(userId, callback);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    if (callback != null) {
                        callback.onFailure(errorInfo);
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous exception from connect becomes error code 1 with the exception's
            // message, which may be null.
            if (callback != null) {
                callback.onFailure(new ErrorInfo(1, e.getMessage()));
            }
        }
    }

    private void sendLogin(final String userId, final ResultCallback<Void> callback) {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", userId);
        clientConnectManager.getLongConnectRequestManager().request("login", data, new ResultCallback<LongConnectResponse>() {
            @Override
            public void onSuccess(LongConnectResponse response) {
                // Stored only after the server accepts, so a failed login leaves the previous user
                // id in place.
                getCallManager().setUserId(userId);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    /**
     * Tells the server, then closes the connection whatever it answered.
     */
    public void logout(final ResultCallback<Void> callback) {
        // Set before the request, so neither the close that follows nor a drop while waiting for
        // the reply reaches the app's listener.
        closing = true;
        clientConnectManager.getLongConnectRequestManager().request("logout", new JsonObject(), new ResultCallback<LongConnectResponse>() {
            @Override
            public void onSuccess(LongConnectResponse response) {
                // Closed on success and on failure alike, including a timeout or a not-connected
                // failure.
                clientConnectManager.closeSession();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                clientConnectManager.closeSession();
                if (callback != null) {
                    callback.onFailure(errorInfo);
                }
            }
        });
    }

    public void destroy() {
        // Set first so that the closeSession below does not report a drop; the call manager's
        // receiver is unregistered last.
        closing = true;
        clientConnectManager.closeSession();
        clientConnectManager.destroy();
        getCallManager().destroy(context);
    }
}
