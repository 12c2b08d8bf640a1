/*
 * Wraps a Context to answer package and permission queries. Most methods forward straight to the
 * Context or its PackageManager, and NameNotFoundException passes through to the caller.
 * isPackageOfUid checks that a package name belongs to a uid with AppOpsManager.checkPackage on
 * KitKat and later, and otherwise with a linear scan of getPackagesForUid.
 */
package app.pkginfo;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RecentlyNonNull;

import app.util.core.SdkVersion;

public class PackageHelper {

  @RecentlyNonNull
  public final Context context;

  public PackageHelper(@RecentlyNonNull Context context) {
    this.context = context;
  }

  public int checkPermission(@RecentlyNonNull String permission) {
    // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; during a binder call it
    // checks the calling process, otherwise this one.
    return context.checkCallingOrSelfPermission(permission);
  }

  @RecentlyNonNull
  public ApplicationInfo getApplicationInfo(
    @RecentlyNonNull String packageName,
    int flags
  ) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  @RecentlyNonNull
  public CharSequence getApplicationLabel(@RecentlyNonNull String packageName)
      throws PackageManager.NameNotFoundException {
    // ApplicationInfo is fetched with flags 0 first, so an unknown package throws
    // NameNotFoundException before any label is read.
    return context.getPackageManager().getApplicationLabel(
      context.getPackageManager().getApplicationInfo(packageName, 0)
    );
  }

  @RecentlyNonNull
  public PackageInfo getPackageInfo(
    @RecentlyNonNull String packageName,
    int flags
  ) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  /**
   * Checks whether the given package belongs to the given uid.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public final boolean isPackageOfUid(int uid, @RecentlyNonNull String packageName) {
    if (SdkVersion.isAtLeastKitKat()) {
      try {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
          Context.APP_OPS_SERVICE
        );
        // A missing service becomes a NullPointerException, which the SecurityException catch
        // below does not handle, so it reaches the caller instead of reading as false.
        if (appOpsManager == null) {
          throw new NullPointerException(
            "context.getSystemService(Context.APP_OPS_SERVICE) is null");
        }
        // checkPackage throws SecurityException when uid does not own the package; reaching the
        // next line means ownership was confirmed.
        appOpsManager.checkPackage(uid, packageName);
        return true;
      } catch (SecurityException e) {
        return false;
      }
    }
    String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
    // A null name or a uid with no packages falls through to false; e.g. a uid owning [a, b]
    // checked for b matches at index 1 and returns true.
    if (packageName != null && packageNames != null) {
      for (int i = 0; i < packageNames.length; i++) {
        if (packageName.equals(packageNames[i])) {
          return true;
        }
      }
    }
    return false;
  }

}
