/*
 * Receives the remote authentication outcome over IPC and forwards it as a message to the owning
 * client's looper handler. Success sends what 1 carrying the result object, and an error sends
 * what 2 carrying the error code. Both outcomes are therefore handled on the client's looper
 * rather than on the binder thread that delivered them.
 */
package app.connection.handler;

import android.os.Message;

import ocs.base.ipc.AuthenticationListener;
import ocs.base.model.MediaEngine;
import ocs.base.util.Logger2;

public final class AuthCallback extends AuthenticationListener.Stub {
    public final ServiceConnectionClient client;

    public AuthCallback(ServiceConnectionClient client) {
        this.client = client;
    }

    @Override
    public final void onError(int errorCode) {
        Logger2.info(ServiceConnectionClient.getTag(), "errorCode " + errorCode);
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = errorCode;
        ServiceConnectionClient.getHandlerWrapper(this.client).sendMessage(message);
    }

    @Override
    public final void onResult(MediaEngine obj) {
        Logger2.debug(ServiceConnectionClient.getTag(), "thread authenticate success");
        Message message = Message.obtain();
        message.what = 1;
        message.obj = obj;
        ServiceConnectionClient.getHandlerWrapper(this.client).sendMessage(message);
    }
}
