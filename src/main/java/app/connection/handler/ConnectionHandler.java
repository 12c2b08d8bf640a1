/*
 * Reacts to connection-result messages on the looper it is given. On a success message it notifies
 * the connection listener, if one is set, and always posts a message with what 5 to the reply
 * handler. On a failure it wraps the arg1 error code in a Status2 for the result callback. Any
 * other what value is only logged.
 */
package app.connection.handler;

import android.os.Looper;
import android.os.Message;

import ocs.base.model.ServiceHandler;
import ocs.base.model.Status2;
import ocs.base.util.Logger2;

public class ConnectionHandler extends ServiceHandler {

    public final String tag = ConnectionHandler.class.getSimpleName();

    public ConnectionListener connectionListener;

    public LooperHandler replyHandler;


    public ResultCallback2 resultCallback;

    public ConnectionHandler(Looper looper, LooperHandler handler) {
        super(looper);
        replyHandler = handler;

    }


    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        Logger2.debug(tag, "business handler what " + what);
        switch (what) {
            // connection succeeded
            case 100:

                if (connectionListener != null)
                    connectionListener.onConnectionSucceed();

                Message reply = Message.obtain();
                reply.what = 5;
                replyHandler.sendMessage(reply);
                break;
            // connection failed, error code in arg1
            case 101:
                int errorCode = message.arg1;

                if (resultCallback != null) {
                    // When a callback is set, it replaces the reply: the reply handler then gets
                    // no what 5 message for this failure.
                    resultCallback.onResult(new Status2(errorCode));
                } else {

                    Message replyMessage = Message.obtain();
                    replyMessage.what = 5;
                    replyHandler.sendMessage(replyMessage);
                }

        }
    }


}
