package app.availability;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Rechecks availability after an update was pending (message 1) and posts the notification when
 * the user can still fix the problem.
 */
public final class AvailabilityCheckHandler extends Handler {
    public final ApiAvailability availability;
    public final Context context;

    public AvailabilityCheckHandler(ApiAvailability availability, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        int code = availability.isGooglePlayServicesAvailable(context);
        if (availability.isUserRecoverableError(code)) {
            availability.showErrorNotification2(context, code);
        }
    }
}
