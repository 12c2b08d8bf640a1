/*
 * Shows text in one shared Toast that is created on first use and reused afterwards. The first
 * show also wraps that toast's internal handler in SafeToastHandler. Later shows only swap the
 * text, so the duration argument takes effect only when the toast is first made.
 */
package app.crypto;

import android.os.Handler;
import android.widget.Toast;

import com.velrodor.lulupro.app.application.HiyouApplication;

import java.lang.reflect.Field;

public class ToastUtils {
    public static Toast toast = null;

    public static Toast getToast() {
        return toast;
    }
    public static Toast setToast(Toast toastValue) {
        toast = toastValue ;
        return toastValue;
    }

    // Wraps the toast's internal handler so a BadTokenException does not crash the app
    public static void hookToast(Toast toast)  {
        try {
            // Reflectively reads Toast's private mTN field and then its mHandler. If either field
            // is missing on the running Android version, the stack trace is printed and the toast
            // stays unwrapped.
            Field sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            Object tn = sField_TN.get(toast);
            Field sField_TN_Handler = tn.getClass().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
            Handler h = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new SafeToastHandler(h));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void show(final CharSequence text, final int duration) {
        // Does nothing when the application context or instance is null; otherwise the work runs
        // through the application's post method.
        if (HiyouApplication.getAppContext() != null && HiyouApplication.getInstance() != null) {
            HiyouApplication.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (getToast() == null) {
                        setToast(Toast.makeText(HiyouApplication.getAppContext(), text, duration));
                        hookToast(getToast());
                    } else {
                        getToast().setText(text);

                    }
                    getToast().show();
                }
            });
        }
    }
}
