package app.dynamite;

import android.content.Context;

/**
 * Version selector that checks the local version first and then
 * defers to the remote version.
 */
public final class LocalFirstVersionSelector {

  public final VersionResult selectModule(Context context, String moduleName, VersionProvider versionGetter) {
    VersionResult versionResult = new VersionResult();

    versionResult.localVersion = versionGetter.getLocalVersion(context, moduleName);
    // A nonzero local version wins and the remote lookup is skipped, leaving remoteVersion at 0.
    if (versionResult.localVersion != 0) {
      versionResult.source = -1;
    } else {
      versionResult.remoteVersion = versionGetter.getRemoteVersion(context, moduleName, true);
      // If both versions are 0, source stays 0, meaning neither was found.
      if (versionResult.remoteVersion != 0) {
        versionResult.source = 1;
      }
    }

    return versionResult;
  }

}
