package app.dynamite;

import android.content.Context;

/**
 * VersionProvider that has a fixed local version.
 */
public final class FixedVersionProvider implements VersionProvider {
  public final int version;

  /**
   * Creates a new FixedVersionProvider whose getRemoteVersion will always return 0 and whose
   * getLocalVersion will always return the specified {@code localVersion}.
   */
  public FixedVersionProvider(int localVersion, int _remoteVersion) {
    // The second constructor argument is not stored. Since remote is always 0, either selector
    // yields source -1 for a nonzero version and 0 otherwise.
    version = localVersion;
  }

  /**
   * {@inheritDoc}
   *
   * This implementation always returns 0.
   */
  @Override
  public final int getRemoteVersion(Context context, String moduleName, boolean forceStagedVersion) {
    return 0;
  }

  /**
   * {@inheritDoc}
   *
   * This implementation always returns the localVersion.
   */
  @Override
  public final int getLocalVersion(Context context, String moduleName) {
    return version;
  }
}
