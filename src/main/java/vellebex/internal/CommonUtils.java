package vellebex.internal;

import app.util.core.SdkVersion;
import app.auth.parcel.TaggedLogger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;

import java.util.Locale;

public class CommonUtils {
    public static final TaggedLogger logger = new TaggedLogger("CommonUtils", "");

    @RecentlyNonNull
    public static String getAppVersion(@RecentlyNonNull Context context) {
        String versionCode;
        try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            logger.error("CommonUtils", "Exception thrown when trying to get app version " + e);
            versionCode = "";
        }
        return versionCode;
    }

    /**
     * Builds a hyphenated tag; before Lollipop, an en/US locale gives "en-US", and empty country
     * or variant parts are left out with their hyphen.
     */
    public static String getLanguageTag(@RecentlyNonNull Locale locale) {
        if (SdkVersion.isAtLeastLollipop()) {
            return locale.toLanguageTag();
        }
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
}
