package app.util.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import app.pkginfo.PackageHelperHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utilities for working with package signatures.
 */
public class PackageSignatures {

  /**
   * Returns the SHA1 digest of the given package's signing certificate, or null if the package
   * does not have exactly one signature or no SHA1 digest is available.
   */
  @Deprecated
  @RecentlyNullable
  public static byte[] getSha1Signature(@RecentlyNonNull Context context,
      @RecentlyNonNull String packageName)
      throws PackageManager.NameNotFoundException {
    PackageInfo packageInfo =
        PackageHelperHolder.getPackageHelper(context)
            .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    Signature[] signatures = packageInfo.signatures;
    // A package with several signers, or none reported, yields null rather than a digest of just
    // one certificate.
    if (signatures == null || signatures.length != 1) {
      return null;
    }
    // SHA1 over the encoded certificate bytes yields a 20-byte digest.
    MessageDigest sha1 = getMessageDigest("SHA1");
    if (sha1 != null) {
      return sha1.digest(packageInfo.signatures[0].toByteArray());
    }
    return null;
  }

  /** Gets a MessageDigest object of the given type or returns null if none exists. */
  @RecentlyNullable
  public static MessageDigest getMessageDigest(@RecentlyNonNull String type) {
    int attempts = 0;
    // Up to two lookups are made; if both throw NoSuchAlgorithmException the result is null.
    while (attempts < 2) {
      try {
        MessageDigest md = MessageDigest.getInstance(type);
        if (md != null) {
          return md;
        }
      } catch (NoSuchAlgorithmException e) {
        // Try again; null is returned once all attempts fail.
      }
      attempts++;
    }

    return null;
  }
}
