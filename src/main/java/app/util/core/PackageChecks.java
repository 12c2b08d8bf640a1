package app.util.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.DeviceProperties;

/**
 * Device and package checks that decide how Play services availability is tested.
 */
public final class PackageChecks {
    /** True when the context is a restricted one (Context.isRestricted). */
    public static boolean isRestricted(Context context) {
        return context.isRestricted();
    }

    /** True when no Play Store package is installed on the device. */
    public static boolean isPlayStoreAbsentDevice(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** Watches may run Play services without the Play Store. */
    public static boolean isPlayStoreOptionalDevice(Context context) {
        return DeviceProperties.isWearable(context);
    }

    /** Signatures are only enforced on user builds. */
    public static boolean isSignatureCheckRequired() {
        return DeviceProperties.isUserBuild();
    }

    public static boolean isWearable(Context context) {
        return DeviceProperties.isWearable(context);
    }

    public static boolean isWearableWithoutPlayStore(Context context) {
        return DeviceProperties.isWearableWithoutPlayStore(context);
    }
}
