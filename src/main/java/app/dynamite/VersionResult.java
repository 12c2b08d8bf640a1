package app.dynamite;

/**
 * Versions found by a version selector and the source it chose.
 */
public final class VersionResult {

  public int localVersion = 0;
  public int remoteVersion = 0;
  /**
   * -1 means local was chosen, 1 means remote, and 0 means the selector found neither.
   */
  public int source = 0;

}
