/*
 * Handler subclass bound to a Looper the caller supplies, with no behavior of its own.
 */
package app.signin.handler;

import android.os.Handler;
import android.os.Looper;

public final class SignInHandler extends Handler {
    public SignInHandler(Looper looper) {
        super(looper);
    }
}
