/*
 * Static checks on whether the Google Play services and Play Store packages are present, enabled,
 * correctly signed and new enough, reported as integer status codes. checkGooglePlayServices is
 * the main path: it validates this app's manifest version, fetches both packages with signatures,
 * verifies them with SignatureVerifier and compares versions. isResolvableError and
 * isPackageEnabled decide whether a missing package is being installed or is installed.
 * isGmsSignatureValid caches a one-time signature verdict in static fields.
 */
package app.availability;

import app.auth.parcel.ManifestMetadata;
import app.auth.parcel.Preconditions;
import app.util.core.PackageChecks;
import app.util.core.SdkVersion;
import app.util.core.TimeUtils;
import app.pkginfo.PackageHelperHolder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayServicesUtil {
    /**
     * Cached verdict of isGmsSignatureValid; it means something only once playServicesChecked is
     * true.
     */
    public static boolean playServicesAvailable;
    /**
     * Set in a finally block, so after the first attempt, even one whose lookup fails, later calls
     * reuse playServicesAvailable.
     */
    public static boolean playServicesChecked;
    public static final AtomicBoolean resourcesWarned = new AtomicBoolean();
    /**
     * When true, checkGooglePlayServices skips the manifest version comparison.
     */
    public static final AtomicBoolean manifestCheckSkipped = new AtomicBoolean();
    @Deprecated
    public static final int gmsVersionCode = 12451000;

    @TargetApi(21)
    public static boolean isPackageEnabled(Context context, String packageName) {
        boolean isGms = packageName.equals("com.google.android.gms");
        if (SdkVersion.isAtLeastLollipop()) {
            List<PackageInstaller.SessionInfo> allSessions;
            try {
                allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
            } catch (Exception e) {
                return false;
            }
            for (PackageInstaller.SessionInfo sessionInfo : allSessions) {
                if (packageName.equals(sessionInfo.getAppPackageName())) {
                    return true;
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 8192);
            if (isGms) {
                return applicationInfo.enabled;
            }
            return applicationInfo.enabled && !isRestrictedProfile(context);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Deprecated
    public static int getGmsVersionCode(@RecentlyNonNull Context context) {
        try {
            // Returns 0, after a warning, when the services package is not installed.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
            return 0;
        }
    }

    @Deprecated
    public static String getErrorString(int errorCode) {
        return com.google.android.gms.common.GooglePlayServicesUtilLight.getErrorString(errorCode);
    }

    public static @RecentlyNullable Resources getGmsResources(@RecentlyNonNull Context context) {
        try {
            return context.getPackageManager().getResourcesForApplication("com.google.android.gms");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isGmsSignatureValid(@RecentlyNonNull Context context) {
        // The verdict is true only when package info exists, verifySignature(info, false) fails
        // and verifySignature(info, true) passes. The method also returns true whenever
        // PackageChecks says no signature check is required.
        if (!playServicesChecked) {
            try {
                PackageInfo packageInfo = PackageHelperHolder.getPackageHelper(context).getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
                SignatureVerifier.init(context);
                if (packageInfo == null || SignatureVerifier.verifySignature(packageInfo, false) || !SignatureVerifier.verifySignature(packageInfo, true)) {
                    playServicesAvailable = false;
                } else {
                    playServicesAvailable = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", e);
            } finally {
                playServicesChecked = true;
            }
        }
        return playServicesAvailable || !PackageChecks.isSignatureCheckRequired();
    }

    @Deprecated
    public static boolean isResolvableError(@RecentlyNonNull Context context, int errorCode) {
        if (errorCode == 18) {
            return true;
        }
        if (errorCode == 1) {
            return isPackageEnabled(context, "com.google.android.gms");
        }
        return false;
    }

    @Deprecated
    public static int checkGooglePlayServices(@RecentlyNonNull Context context, int clientVersion) {
        boolean requiresPlayStore;
        // This probe only logs when this app's bundled resource string is missing; it never stops
        // the check.
        try {
            context.getResources().getString(ResourceIds.common_google_play_services_unknown_issue);
        } catch (Throwable e) {
            Log.e("GooglePlayServicesUtil", "The Google Play services resources were not found. Check your project configuration to ensure that the resources are included.");
        }
        // The services package itself, and runs with manifestCheckSkipped set, bypass this.
        // Otherwise a missing value (0) or any value other than gmsVersionCode throws before any
        // package lookup.
        if (!"com.google.android.gms".equals(context.getPackageName()) && !manifestCheckSkipped.get()) {
            int manifestVersion = ManifestMetadata.readGmsVersion(context);
            if (manifestVersion == 0) {
                throw new GooglePlayServicesMissingManifestValueException();
            }
            if (manifestVersion != gmsVersionCode) {
                throw new GooglePlayServicesIncorrectManifestValueException(manifestVersion);
            }
        }
        // The Play Store is required except on devices that PackageChecks flags as lacking it or
        // treating it as optional. When it is not required, it is neither fetched nor verified.
        if (PackageChecks.isPlayStoreAbsentDevice(context) || PackageChecks.isPlayStoreOptionalDevice(context)) {
            requiresPlayStore = false;
        } else {
            requiresPlayStore = true;
        }
        // Negative client versions fail here, after the manifest check has already run.
        Preconditions.checkArgument(clientVersion >= 0);
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo playStorePackageInfo = null;
        if (requiresPlayStore) {
            try {
                // The flags include GET_SIGNATURES, so signatures are loaded for the checks below.
                playStorePackageInfo = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES | PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
                StringBuilder sb = new StringBuilder(String.valueOf(packageName).concat(" requires the Google Play Store, but it is missing."));
                Log.w("GooglePlayServicesUtil", sb.toString());
                // A required but missing Play Store gives 9 before the services package is even
                // looked up.
                return 9;
            }
        }
        // The first failure decides the code: missing services 1, bad services signature 9, bad
        // Store signature 9, Store and services first signatures differing 9, services too old 2,
        // disabled 3, otherwise 0.
        try {
            PackageInfo gmsPackageInfo = packageManager.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
            SignatureVerifier.init(context);
            if (!SignatureVerifier.verifySignature(gmsPackageInfo, true)) {
                StringBuilder sb2 = new StringBuilder(String.valueOf(packageName).concat(" requires Google Play services, but their signature is invalid."));
                Log.w("GooglePlayServicesUtil", sb2.toString());
                return 9;
            }
            if (requiresPlayStore) {
                Preconditions.checkNotNull(playStorePackageInfo);
                if (!SignatureVerifier.verifySignature(playStorePackageInfo, true)) {
                    StringBuilder sb3 = new StringBuilder(String.valueOf(packageName).concat(" requires Google Play Store, but its signature is invalid."));
                    Log.w("GooglePlayServicesUtil", sb3.toString());
                    return 9;
                }
            }
            if (requiresPlayStore && playStorePackageInfo != null && !playStorePackageInfo.signatures[0].equals(gmsPackageInfo.signatures[0])) {
                StringBuilder sb4 = new StringBuilder(String.valueOf(packageName).concat(" requires Google Play Store, but its signature doesn't match that of Google Play services."));
                Log.w("GooglePlayServicesUtil", sb4.toString());
                return 9;
            } else if (TimeUtils.dropLastThreeDigits(gmsPackageInfo.versionCode) < TimeUtils.dropLastThreeDigits(clientVersion)) {
                int versionCode = gmsPackageInfo.versionCode;
                int length = String.valueOf(packageName).length();
                StringBuilder sb5 = new StringBuilder(length + 82);
                sb5.append("Google Play services out of date for ");
                sb5.append(packageName);
                sb5.append(".  Requires ");
                sb5.append(clientVersion);
                sb5.append(" but found ");
                sb5.append(versionCode);
                Log.w("GooglePlayServicesUtil", sb5.toString());
                return 2;
            } else {
                ApplicationInfo applicationInfo = gmsPackageInfo.applicationInfo;
                // The package info may lack applicationInfo, so it is fetched separately; if the
                // package has gone in between, the result is 1.
                if (applicationInfo == null) {
                    try {
                        applicationInfo = packageManager.getApplicationInfo("com.google.android.gms", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.wtf("GooglePlayServicesUtil", String.valueOf(packageName).concat(" requires Google Play services, but they're missing when getting application info."), e);
                        return 1;
                    }
                }
                if (!applicationInfo.enabled) {
                    return 3;
                }
                return 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("GooglePlayServicesUtil", String.valueOf(packageName).concat(" requires Google Play services, but they are missing."));
            return 1;
        }
    }

    @TargetApi(18)
    public static boolean isRestrictedProfile(@RecentlyNonNull Context context) {
        Bundle applicationRestrictions;
        if (SdkVersion.isAtLeastJellyBeanMr2()) {
            Object systemService = context.getSystemService("user");
            Preconditions.checkNotNull(systemService);
            UserManager userManager = (UserManager) systemService;
            String packageName = context.getPackageName();
            return ((applicationRestrictions = userManager.getApplicationRestrictions(packageName)) == null || !"true".equals(applicationRestrictions.getString("restricted_profile"))) ? false : true;
        }
        return false;
    }

    @Deprecated
    public static boolean isUserRecoverableErrorCode(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}
