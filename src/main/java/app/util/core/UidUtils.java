package app.util.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.availability.SignatureVerifier;

/**
 * Checks on the app a calling UID belongs to.
 */
public final class UidUtils {
    /** True when the UID runs the Play services package signed with a known certificate. */
    public static boolean isGooglePlayUid(Context context, int uid) {
        PackageManager pm = context.getPackageManager();
        String[] packages = pm.getPackagesForUid(uid);
        if (packages == null) {
            return false;
        }
        for (String packageName : packages) {
            if (!"com.google.android.gms".equals(packageName)) {
                continue;
            }
            try {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                SignatureVerifier.init(context);
                return SignatureVerifier.verifySignature(info, true);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
