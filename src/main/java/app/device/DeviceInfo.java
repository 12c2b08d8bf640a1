/*
 * Static helpers with no instance state beyond one shared Random. The version and language getters
 * read the application context and the default locale on each call. The image-size helpers are
 * four names for one suffix builder, and the keyboard and clipboard helpers tolerate a missing
 * service.
 */
package app.device;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.Locale;
import java.util.Random;

/**
 * Device and app facts and small helpers used across the app: random request fillers, the app
 * version and language sent with every request, dp conversion, the image-size suffix appended to
 * image URLs, keyboard and clipboard.
 */
public class DeviceInfo {
    /**
     * The alphanumeric set is these 52 letters plus the 10 digits, 62 characters in all.
     */
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String ALPHANUMERIC = LETTERS + "0123456789";
    /**
     * One Random is shared by all calls, so these strings are not suited to anything that must be
     * unguessable.
     */
    private static final Random RANDOM = new Random();

    public static String randomAlphanumeric(int length) {
        return random(ALPHANUMERIC, length);
    }

    public static String randomLetters(int length) {
        return random(LETTERS, length);
    }

    /**
     * Each character is drawn independently and may repeat; a length of 0 gives "", and a negative
     * length makes the StringBuilder constructor throw.
     */
    private static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(chars.length()) gives 0 to 51 for letters or 0 to 61 for alphanumerics, so
            // every index is in range.
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    public static String getAppVersionName() {
        Context context = HiyouApplication.getAppContext();
        try {
            // A missing package or any runtime error gives "". versionName itself may still be
            // null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** The device language code, e.g. "en" or "zh". */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28. The density comes from system resources, not from any activity's
        // configuration.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    /** The suffix that asks the image server for a copy scaled to width x height. */
    public static String getResizedImageUrl(int width, int height) {
        // Only a query suffix is built, not a full URL: 200 and 300 give "?size=200x300", to be
        // appended to an image URL that has no query yet.
        return "?size=" + width + "x" + height;
    }

    /**
     * This one and the next two are aliases that return exactly what getResizedImageUrl returns.
     */
    public static String imageSizeSuffix(int width, int height) {
        return getResizedImageUrl(width, height);
    }

    public static String thumbnailSuffix(int width, int height) {
        return getResizedImageUrl(width, height);
    }

    public static String getSizeSuffix(int width, int height) {
        return getResizedImageUrl(width, height);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // When nothing has focus, the decor view's window token is used, so the keyboard can still
        // be hidden.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // No clipboard service, no clip or an empty clip all give "".
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
        // coerceToText also turns a URI or Intent item into text, so non-text clips still yield a
        // string.
        CharSequence text = item.coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
