/*
 * Static helpers that read the app's version code and the hash of its signing certificate from
 * PackageManager, and format a Locale as a hyphenated tag. A lookup that fails is logged through
 * the shared TaggedLogger and answered with an empty string instead of an exception.
 */
package vellebex.internal;

import app.util.core.SdkVersion;
import app.auth.parcel.TaggedLogger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CommonUtils {
    public static final TaggedLogger logger = new TaggedLogger("CommonUtils", "");

    @RecentlyNonNull
    public static String getAppVersion(@RecentlyNonNull Context context) {
        String versionCode;
        try {
            // versionCode becomes its decimal text (42 gives "42"); flags 0 asks for no extra
            // package data.
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("CommonUtils", "Exception thrown when trying to get app version " + e);
            versionCode = "";
        }
        return versionCode;
    }

    public static String getLanguageTag(@RecentlyNonNull Locale locale) {
        // Locale.toLanguageTag is only available on Android from Lollipop, so older versions
        // assemble the tag by hand.
        if (SdkVersion.isAtLeastLollipop()) {
            return locale.toLanguageTag();
        }
        // Joins language, country and variant with hyphens and skips empty parts: Locale("en",
        // "US") gives "en-US", and Locale("fr") gives "fr".
        StringBuilder builder = new StringBuilder(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getCountry())) {
            builder.append("-");
            builder.append(locale.getCountry());
        }
        if (!TextUtils.isEmpty(locale.getVariant())) {
            builder.append("-");
            builder.append(locale.getVariant());
        }
        return builder.toString();
    }

    /** The SHA-1 of the app's first signing certificate as hex, or "" when it can't be read. */
    @RecentlyNonNull
    public static String getAppSignature(@RecentlyNonNull Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // SHA-1 yields 20 bytes, so the hex string is 40 characters, which matches the
            // builder's capacity.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff formats each byte as 0 to 255 in two lowercase digits: byte -1
                // gives "ff" and byte 10 gives "0a".
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            logger.error("CommonUtils", "Exception thrown when trying to get app signature " + e);
            return "";
        }
    }
}
