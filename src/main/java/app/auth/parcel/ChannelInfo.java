package app.auth.parcel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

/**
 * Click listener of an error dialog's button: runs the resolution (execute) and then dismisses
 * the dialog, even when the resolution cannot be started.
 */
public abstract class ChannelInfo implements DialogInterface.OnClickListener {
    public static ChannelInfo create(Activity activity, Intent intent, int requestCode) {
        return new GiftPanel(intent, activity, requestCode);
    }

    public abstract void execute();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            execute();
        } catch (android.content.ActivityNotFoundException e) {
            Log.e("DialogRedirect", "Failed to start resolution intent.", e);
        } finally {
            dialog.dismiss();
        }
    }
}
