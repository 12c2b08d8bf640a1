/*
 * Forwards each message to the wrapped Handler's handleMessage and swallows a
 * WindowManager.BadTokenException from it; other exceptions still propagate.
 */
package app.crypto;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

public class SafeToastHandler extends Handler {
    public Handler target;
    public SafeToastHandler(Handler target)
    {
        this.target = target;
    }
    @Override
    public void handleMessage(Message msg) {
        try {
            target.handleMessage(msg);
        }catch (WindowManager.BadTokenException e){
        }
    }
}
