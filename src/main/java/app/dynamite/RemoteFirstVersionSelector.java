package app.dynamite;

import android.content.Context;

/**
 * Version selector that checks the remote version first and then
 * defers to the local version.
 */
public final class RemoteFirstVersionSelector {

  public final VersionResult selectModule(Context context, String moduleName, VersionProvider versionGetter) {
    VersionResult versionResult = new VersionResult();

    // Remote is queried first with the create flag true. A nonzero result leaves the local version
    // unqueried at 0.
    versionResult.remoteVersion = versionGetter.getRemoteVersion(context, moduleName, true);
    if (versionResult.remoteVersion != 0) {
      versionResult.source = 1;
    } else {
      versionResult.localVersion = versionGetter.getLocalVersion(context, moduleName);
      if (versionResult.localVersion != 0) {
        // If both versions are 0, source stays 0.
        versionResult.source = -1;
      }
    }

    return versionResult;
  }

}
