/*
 * Process-wide lazy cache of one PackageHelper. The static getter delegates to INSTANCE, whose
 * synchronized method builds the helper on the first call and returns that same helper on every
 * later call.
 */
package app.pkginfo;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public class PackageHelperHolder {

  public static PackageHelperHolder INSTANCE = new PackageHelperHolder();

  public static @RecentlyNonNull PackageHelper getPackageHelper(
    @RecentlyNonNull Context context
  ) {
    return INSTANCE.getOrCreatePackageHelper(context);
  }

  public PackageHelperHolder() {}

  public PackageHelper packageHelper = null;

  public final synchronized @RecentlyNonNull PackageHelper getOrCreatePackageHelper(
    @RecentlyNonNull Context context
  ) {
    // Only the first caller's Context is used; contexts passed on later calls are ignored.
    if (packageHelper == null) {
      // Prefers the application context, so the cached helper does not keep an Activity or other
      // short-lived context alive.
      if (context.getApplicationContext() != null) {
        context = context.getApplicationContext();
      }
      packageHelper = new PackageHelper(context);
    }
    return packageHelper;
  }

}
