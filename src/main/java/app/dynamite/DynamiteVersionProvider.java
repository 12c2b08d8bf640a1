/*
 * Implements VersionProvider by forwarding both lookups to static DynamiteModule methods, with no
 * caching or logic of its own.
 */
package app.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * VersionProvider that defers to DynamiteModule to determine the correct values.
 */
public final class DynamiteVersionProvider implements VersionProvider {

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getRemoteVersion(Context context, String moduleName, boolean createIfDoesNotExist) {
    // Passes all three arguments to DynamiteModule.zza and returns its result unchanged.
    return DynamiteModule.zza(context, moduleName, createIfDoesNotExist);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getLocalVersion(Context context, String moduleName) {
    return DynamiteModule.getLocalVersion(context, moduleName);
  }

}
