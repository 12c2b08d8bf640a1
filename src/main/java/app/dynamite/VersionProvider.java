package app.dynamite;

import android.content.Context;

/**
 * Provides access to a remote version and a local version for a given dynamite module.
 */
public interface VersionProvider {

  /**
   * Returns the remote version of the given dynamite module.
   */
  int getRemoteVersion(Context context, String moduleName, boolean createIfDoesNotExist);

  /**
   * Returns the local version of the given dynamite module.
   */
  int getLocalVersion(Context context, String moduleName);

}
