/*
 * Computes certificate bytes through computeBytes and keeps them only weakly, so they are computed
 * again under the instance lock after the collector clears them.
 */
package app.availability;

import java.lang.ref.WeakReference;

public abstract class CachedCertificateHash extends CertificateHash {
  /**
   * A shared reference to null, so the first getBytes call always computes.
   */
  public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);

  public WeakReference<byte[]> cachedBytes;

  public CachedCertificateHash(byte[] value) {
    super(value);
    this.cachedBytes = EMPTY_REF;
  }

  @Override
  public final byte[] getBytes() {
    synchronized (this) {
      byte[] bytes = cachedBytes.get();
      if (bytes == null) {
        bytes = computeBytes();
        this.cachedBytes = new WeakReference<>(bytes);
      }
      return bytes;
    }
  }

  public abstract byte[] computeBytes();
}
