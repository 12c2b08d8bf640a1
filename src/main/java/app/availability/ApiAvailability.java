/*
 * Turns availability error codes into user-facing dialogs and notifications on top of
 * PlayServicesAvailability. Each lookup override here passes straight through to the superclass.
 * The dialog path runs getErrorDialog into createErrorDialog, and showErrorDialog hands the result
 * to showDialogFragment. The notification path runs showErrorNotification2 or resolveError into
 * postErrorNotification, which builds the notification by device type, picks a channel on Android
 * O and later, and chooses the notification id from the error code. Error code 18 takes neither
 * path and schedules a delayed re-check instead, and the only mutable shared state is
 * notificationChannelId, read under lock.
 */
package app.availability;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

import app.auth.parcel.ChannelInfo;
import app.availability.parcel.ErrorMessages;
import app.auth.parcel.Preconditions;
import app.availability.res.Drawables;
import app.availability.res.Strings;
import app.util.core.PackageChecks;
import app.util.core.SdkVersion;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ApiAvailability extends PlayServicesAvailability {
    /**
     * Monitor for reading notificationChannelId; postErrorNotification copies the field inside it
     * and works only on that copy afterwards.
     */
    public static final Object lock = new Object();

    /**
     * Eagerly built shared instance returned by getInstance; the public constructor still allows
     * separate instances.
     */
    public static final ApiAvailability instance = new ApiAvailability();
    /**
     * Notification id for error codes 1, 2 and 3; every other code posts under 39789, so each
     * group replaces only its own earlier notification.
     */
    public static final int GMS_AVAILABILITY_NOTIFICATION_ID = 10436;

    /**
     * Channel for error notifications on Android O and later; when null, postErrorNotification
     * falls back to a default channel that it creates or renames itself.
     */
    public String notificationChannelId;

    @Override // app.availability.PlayServicesAvailability
    @RecentlyNullable
    public Intent getErrorResolutionIntent(Context context, int status, String trackingSource) {
        return super.getErrorResolutionIntent(context, status, trackingSource);
    }

    @Override // app.availability.PlayServicesAvailability
    @RecentlyNullable
    public PendingIntent getErrorResolutionPendingIntent(@RecentlyNonNull Context context, int status, int requestCode) {
        return super.getErrorResolutionPendingIntent(context, status, requestCode);
    }

    @Override // app.availability.PlayServicesAvailability
    public final String getErrorString(int errorCode) {
        return super.getErrorString(errorCode);
    }

    @Override // app.availability.PlayServicesAvailability
    public final boolean isUserRecoverableError(int errorCode) {
        return super.isUserRecoverableError(errorCode);
    }

    @Override // app.availability.PlayServicesAvailability
    public int isGooglePlayServicesAvailable(@RecentlyNonNull Context context) {
        return super.isGooglePlayServicesAvailable(context);
    }

    public ApiAvailability() {
    }

    public static ApiAvailability getInstance() {
        return instance;
    }

    @Override // app.availability.PlayServicesAvailability
    public int isGooglePlayServicesAvailable(@RecentlyNonNull Context context, int version) {
        return super.isGooglePlayServicesAvailable(context, version);
    }

    /**
     * Returns null whenever createErrorDialog does, which happens for error code 0; the tracking
     * source "d" goes to the resolution-intent lookup.
     */
    @RecentlyNullable
    public Dialog getErrorDialog(@RecentlyNonNull Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener onCancelListener) {
        // The resolution intent and requestCode go into the ChannelInfo that becomes the dialog's
        // positive-button listener.
        return createErrorDialog(activity, errorCode, ChannelInfo.create(activity, getErrorResolutionIntent(activity, errorCode, "d"), requestCode), onCancelListener);
    }

    @RecentlyNullable
    public PendingIntent getErrorResolutionPendingIntent(@RecentlyNonNull Context context, @RecentlyNonNull ConnectionResult result) {
        // A result that carries its own resolution wins; otherwise one is looked up from the error
        // code with request code 0.
        if (result.hasResolution()) {
            return result.getResolution();
        }
        return getErrorResolutionPendingIntent(context, result.getErrorCode(), 0);
    }

    /**
     * Uses a resolution intent looked up with request code 0 and tracking source "n"; if none
     * comes back, postErrorNotification posts nothing.
     */
    public void showErrorNotification2(@RecentlyNonNull Context context, int errorCode) {
        postErrorNotification(context, errorCode, null, getErrorResolutionPendingIntent(context, errorCode, 0, "n"));
    }

    /**
     * Returns false without showing anything when no dialog could be built, such as for code 0;
     * otherwise the dialog goes into a fragment tagged GooglePlayServicesErrorDialog.
     */
    public boolean showErrorDialog(@RecentlyNonNull Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener onCancelListener) {
        Dialog errorDialog = getErrorDialog(activity, errorCode, requestCode, onCancelListener);
        if (errorDialog == null) {
            return false;
        }
        showDialogFragment(activity, errorDialog, "GooglePlayServicesErrorDialog", onCancelListener);
        return true;
    }

    @TargetApi(20)
    public final void postErrorNotification(Context context, int errorCode, String tag, PendingIntent pendingIntent) {
        int notificationId;
        Log.w("GoogleApiAvailability",
                String.format("GMS core API Availability. ConnectionResult=%s, tag=%s", Integer.valueOf(errorCode), null),
                new IllegalArgumentException());
        // Code 18 is checked before the null-intent test, so the delayed re-check starts even
        // without a resolution intent, and no notification is posted for it.
        if (errorCode == 18) {
            startDelayedCheck(context);
            return;
        }
        // Without an intent there is nothing for the notification to open, so nothing is posted;
        // code 6 also logs a hint pointing to the ConnectionResult overload.
        if (pendingIntent == null) {
            if (errorCode == 6) {
                Log.w("GoogleApiAvailability",
                        "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED. Call GoogleApiAvailability#showErrorNotification(Context, ConnectionResult) instead.");
            }
            return;
        }
        String title = ErrorMessages.getNotificationTitle(context, errorCode);
        String text = ErrorMessages.getNotificationText(context, errorCode);
        Resources resources = context.getResources();
        Object systemService = context.getSystemService("notification");
        Preconditions.checkNotNull(systemService);
        NotificationManager notificationManager = (NotificationManager) systemService;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setLocalOnly(true);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        builder.setStyle(style);
        // On a wearable the app's own icon and maximum priority are used, and without a store app
        // the intent becomes an open-on-phone action button instead of the tap target. This branch
        // sets no short content text, so the big text is the only body.
        if (PackageChecks.isWearable(context)) {
            Preconditions.checkState(SdkVersion.isAtLeastKitKatWatch());
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            if (PackageChecks.isWearableWithoutPlayStore(context)) {
                builder.addAction(Drawables.common_full_open_on_phone, resources.getString(Strings.common_open_on_phone), pendingIntent);
            } else {
                builder.setContentIntent(pendingIntent);
            }
        } else {
            // Other devices get the system warning icon, ticker text and the current time as
            // timestamp, and the intent fires when the notification is tapped.
            builder.setSmallIcon(android.R.drawable.stat_sys_warning);
            builder.setTicker(resources.getString(Strings.common_google_play_services_notification_ticker));
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            builder.setContentText(text);
        }
        if (SdkVersion.isAtLeastO()) {
            Preconditions.checkState(SdkVersion.isAtLeastO());
            String channelId;
            synchronized (lock) {
                channelId = this.notificationChannelId;
            }
            // Fall back to the default channel, creating or renaming it as needed
            if (channelId == null) {
                channelId = "com.google.android.gms.availability";
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel("com.google.android.gms.availability");
                String channelName = ErrorMessages.getChannelName(context);
                // A missing channel is created with high importance; an existing one is registered
                // again only when its name differs from the current channel name, since
                // registering an existing channel updates its name.
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(notificationChannel);
                } else if (!channelName.contentEquals(notificationChannel.getName())) {
                    notificationChannel.setName(channelName);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // Codes 1, 2 and 3 share one id and also clear PlayServicesUtil.resourcesWarned; for
        // example code 2 posts as 10436, while code 7 posts as 39789.
        if (errorCode == 1 || errorCode == 2 || errorCode == 3) {
            notificationId = GMS_AVAILABILITY_NOTIFICATION_ID;
            PlayServicesUtil.resourcesWarned.set(false);
        } else {
            notificationId = 39789;
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Returns false when neither the result nor its error code yields a resolution intent;
     * otherwise posts a notification whose tap opens the wrapped resolution for clientId.
     */
    public final boolean resolveError(@RecentlyNonNull Context context, @RecentlyNonNull ConnectionResult connectionResult, int clientId) {
        PendingIntent errorResolutionPendingIntent = getErrorResolutionPendingIntent(context, connectionResult);
        if (errorResolutionPendingIntent == null) {
            return false;
        }
        // The resolution is wrapped in a GoogleApiActivity intent. Request code 0 with
        // FLAG_UPDATE_CURRENT makes later calls replace the earlier extras.
        postErrorNotification(context, connectionResult.getErrorCode(), null, PendingIntent.getActivity(context, 0, GoogleApiActivity.zaa(context, errorResolutionPendingIntent, clientId, true), PendingIntent.FLAG_UPDATE_CURRENT));
        return true;
    }

    /**
     * str becomes the fragment tag; the platform ErrorDialogFragment clears the dialog's own
     * cancel and dismiss listeners and forwards cancellation to onCancelListener itself.
     */
    public final void showDialogFragment(Activity activity, Dialog dialog, String str, DialogInterface.OnCancelListener onCancelListener) {
        boolean isSupportActivity;
        // The support activity class may be missing at runtime
        try {
            isSupportActivity = activity instanceof FragmentActivity;
        } catch (NoClassDefFoundError e) {
            isSupportActivity = false;
        }
        if (isSupportActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            ErrorDialogFragment2.newInstance(dialog, onCancelListener).show(supportFragmentManager, str);
            return;
        }
        ErrorDialogFragment.newInstance(dialog, onCancelListener).show(activity.getFragmentManager(), str);
    }

    public final Dialog createErrorDialog(Context context, int errorCode, ChannelInfo clickListener, DialogInterface.OnCancelListener onCancelListener) {
        // Code 0 yields no dialog, which makes getErrorDialog return null and showErrorDialog
        // return false.
        if (errorCode == 0) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        // Only when the theme's alert-dialog entry is named Theme.Dialog.Alert is the builder made
        // with theme value 5; otherwise the context's default theme is used.
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
        AlertDialog.Builder builder = "Theme.Dialog.Alert".equals(context.getResources().getResourceEntryName(typedValue.resourceId)) ? new AlertDialog.Builder(context, 5) : null;
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(ErrorMessages.getMessage(context, errorCode));
        // This listener is removed again when the dialog is shown through ErrorDialogFragment,
        // which then delivers cancellation itself.
        if (onCancelListener != null) {
            builder.setOnCancelListener(onCancelListener);
        }
        String buttonText = ErrorMessages.getButtonText(context, errorCode);
        // Button and title are optional: a null text leaves that part out, and without a button
        // the ChannelInfo click listener is never used.
        if (buttonText != null) {
            builder.setPositiveButton(buttonText, clickListener);
        }
        String title = ErrorMessages.getTitle(context, errorCode);
        if (title != null) {
            builder.setTitle(title);
        }
        Log.w("GoogleApiAvailability",
                String.format("Creating dialog for Google Play services availability issue. ConnectionResult=%s", Integer.valueOf(errorCode)),
                new IllegalArgumentException());
        return builder.create();
    }

    /**
     * Posts message 1 to a new AvailabilityCheckHandler after 120000 ms, two minutes; each call
     * creates its own handler holding this instance and the context.
     */
    public final void startDelayedCheck(Context context) {
        new AvailabilityCheckHandler(this, context).sendEmptyMessageDelayed(1, 120000L);
    }
}
