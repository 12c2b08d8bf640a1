/*
 * Declares the same connect, authenticate and task-queueing operations as
 * ApiClientBuilder.ApiClient, with identical signatures, as a standalone interface.
 */
package app.connection.handler;

import android.os.Handler;

import ocs.base.model.AuthResult;

public interface ConnectableClient {
    void connect();
    boolean isConnected();
    void disconnect();
    AuthResult getServiceInfo();
    void authenticate(ConnectionListener callback, Handler handler);
    void setConnectionListener(StateCallback callback);
    <T> void enqueueTask(TaskListenerHolder<T> holder);
}
