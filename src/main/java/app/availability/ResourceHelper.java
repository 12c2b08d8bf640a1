/*
 * Exposes PlayServicesUtil.getGmsResources as a public static call on a final subclass.
 */
package app.availability;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.RecentlyNonNull;

public final class ResourceHelper extends PlayServicesUtil {
    @RecentlyNonNull
    public static Resources getGmsResources(@RecentlyNonNull Context context) {
        return PlayServicesUtil.getGmsResources(context);
    }
}
