/*
 * Instance-style front end over PlayServicesUtil that checks availability, maps error codes to
 * recovery intents and wraps those intents in PendingIntents. isGooglePlayServicesAvailable runs
 * the full check and folds resolvable results into 18. getErrorResolutionPendingIntent calls
 * getErrorResolutionIntent and returns null whenever that does.
 */
package app.availability;

import app.availability.internal.EnterMessage;
import app.util.core.PackageChecks;
import app.pkginfo.PackageHelperHolder;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

public class PlayServicesAvailability {
    public static final int gmsVersionCode = PlayServicesUtil.gmsVersionCode;
    public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability();

    public static @RecentlyNonNull PlayServicesAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserRecoverableError(int errorCode) {
        return PlayServicesUtil.isUserRecoverableErrorCode(errorCode);
    }

    public int getGmsVersion(@RecentlyNonNull Context context) {
        return PlayServicesUtil.getGmsVersionCode(context);
    }

    /**
     * Codes 1 and 2 lead to an install intent for the services package, tagged with this app's
     * details, or to the fallback intent on a device flagged as lacking the Play Store. Code 3
     * leads to the package's details intent, and every other code returns null. A null context
     * skips the Play Store check and leaves the package and version parts of the tag empty.
     */
    public @RecentlyNullable Intent getErrorResolutionIntent(Context context, int errorCode, String trackingSource) {
        Intent intent;
        if (errorCode == 1 || errorCode == 2) {
            if (context != null && PackageChecks.isPlayStoreAbsentDevice(context)) {
                return EnterMessage.createFallbackIntent();
            }
            // The tag is "gcore_<version>-<source>-<package>-<appVersion>". For example, with no
            // source and a null context it is "gcore_12451000---".
            StringBuilder sb = new StringBuilder();
            sb.append("gcore_");
            sb.append(gmsVersionCode);
            sb.append("-");
            if (!TextUtils.isEmpty(trackingSource)) {
                sb.append(trackingSource);
            }
            sb.append("-");
            if (context != null) {
                sb.append(context.getPackageName());
            }
            sb.append("-");
            if (context != null) {
                try {
                    // If this app's own package info can't be found, the version part stays empty
                    // and the tag ends in a dash.
                    sb.append(PackageHelperHolder.getPackageHelper(context).getPackageInfo(context.getPackageName(), 0).versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            return EnterMessage.createInstallIntent("com.google.android.gms", sb.toString());
        } else if (errorCode != 3) {
            return null;
        } else {
            intent = EnterMessage.createDetailsIntent("com.google.android.gms");
        }
        return intent;
    }

    /**
     * Passes no tracking source, so the tag's source part is empty.
     */
    public @RecentlyNullable PendingIntent getErrorResolutionPendingIntent(@RecentlyNonNull Context context, int errorCode, int requestCode) {
        return getErrorResolutionPendingIntent(context, errorCode, requestCode, null);
    }

    public @RecentlyNullable PendingIntent getErrorResolutionPendingIntent(@RecentlyNonNull Context context, int errorCode, int requestCode, String trackingSource) {
        Intent errorResolutionIntent = getErrorResolutionIntent(context, errorCode, trackingSource);
        if (errorResolutionIntent == null) {
            return null;
        }
        // FLAG_UPDATE_CURRENT: an existing matching PendingIntent with this request
        // code has its extras replaced by this intent's.
        return PendingIntent.getActivity(context, requestCode, errorResolutionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public String getErrorString(int errorCode) {
        return PlayServicesUtil.getErrorString(errorCode);
    }

    public int isGooglePlayServicesAvailable(@RecentlyNonNull Context context) {
        return isGooglePlayServicesAvailable(context, gmsVersionCode);
    }

    public int isGooglePlayServicesAvailable(@RecentlyNonNull Context context, int version) {
        int checkGooglePlayServices = PlayServicesUtil.checkGooglePlayServices(context, version);
        // Code 18 stays 18, and code 1 becomes 18 when isPackageEnabled finds the services package
        // in an installer session or enabled. All other codes pass through unchanged, so 2 stays
        // 2.
        if (PlayServicesUtil.isResolvableError(context, checkGooglePlayServices)) {
            return 18;
        }
        return checkGooglePlayServices;
    }
}
