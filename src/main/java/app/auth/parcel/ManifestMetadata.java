package app.auth.parcel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the Play services version the app declares in its manifest meta-data.
 */
public final class ManifestMetadata {
    /** 0 when the meta-data is absent. */
    public static int readGmsVersion(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? 0 : metaData.getInt("com.google.android.gms.version", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
