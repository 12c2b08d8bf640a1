/*
 * Shows or hides the soft keyboard for a view through the input method service taken from the
 * application context, so no activity is needed. A null view makes either call return without
 * effect.
 */
package app.crypto;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velrodor.lulupro.app.application.HiyouApplication;

public class KeyboardUtils {
    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) HiyouApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view, int flag) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) HiyouApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, flag);
    }
}
