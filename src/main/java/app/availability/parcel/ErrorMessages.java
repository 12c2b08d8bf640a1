/*
 * Maps an error code to the Play services dialog and notification texts in the app's string
 * resources. getMessage puts the app label from getAppName into each text. The notification
 * methods reuse the dialog title and message, and fall back to the ticker string where a code has
 * no title. Codes 1, 2 and 3 get install, update and enable wording; other codes get generic texts
 * or null.
 */
package app.availability.parcel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import com.velrodor.lulupro.R;

/**
 * Texts of the Play services error dialog and notification, by ConnectionResult code (from the
 * Play services resources).
 */
public final class ErrorMessages {
    /** Dialog title; null for codes without one. */
    public static String getTitle(Context context, int code) {
        Resources res = context.getResources();
        // Only codes 1 to 3 have a title. Code 9, for example, returns null here.
        switch (code) {
            case 1: return res.getString(R.string.common_google_play_services_install_title);
            case 2: return res.getString(R.string.common_google_play_services_update_title);
            case 3: return res.getString(R.string.common_google_play_services_enable_title);
            default: return null;
        }
    }

    /** Dialog text naming the app. */
    public static String getMessage(Context context, int code) {
        Resources res = context.getResources();
        String app = getAppName(context);
        // Codes 9 and 18 also get their own wording. Any other code, including 0, falls to the
        // unknown-issue text, so every code gets a message with the app name filled in.
        switch (code) {
            case 1: return res.getString(R.string.common_google_play_services_install_text, app);
            case 2: return res.getString(R.string.common_google_play_services_update_text, app);
            case 3: return res.getString(R.string.common_google_play_services_enable_text, app);
            case 9: return res.getString(R.string.common_google_play_services_unsupported_text, app);
            case 18: return res.getString(R.string.common_google_play_services_updating_text, app);
            default: return res.getString(R.string.common_google_play_services_unknown_issue, app);
        }
    }

    /** Positive button; null for codes the user cannot act on. */
    public static String getButtonText(Context context, int code) {
        Resources res = context.getResources();
        // Codes outside 1 to 3 get the platform's OK label instead of an action word.
        switch (code) {
            case 1: return res.getString(R.string.common_google_play_services_install_button);
            case 2: return res.getString(R.string.common_google_play_services_update_button);
            case 3: return res.getString(R.string.common_google_play_services_enable_button);
            default: return res.getString(android.R.string.ok);
        }
    }

    public static String getNotificationTitle(Context context, int code) {
        // A null title, which means any code outside 1 to 3, is replaced by the ticker string, so
        // code 9 gets the ticker as its notification title.
        String title = getTitle(context, code);
        return title != null ? title : context.getResources().getString(R.string.common_google_play_services_notification_ticker);
    }

    public static String getNotificationText(Context context, int code) {
        return getMessage(context, code);
    }

    public static String getChannelName(Context context) {
        return context.getResources().getString(R.string.common_google_play_services_notification_channel_name);
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // If the package manager gives no label, the package name stands in for the app name in
        // every message.
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label != null ? label.toString() : context.getPackageName();
    }
}
