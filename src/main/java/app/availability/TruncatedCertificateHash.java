/*
 * Hashes only the first 25 bytes but returns the whole array from getBytes, so equality compares
 * every byte.
 */
package app.availability;

import java.util.Arrays;

public final class TruncatedCertificateHash extends CertificateHash {
  public final byte[] fullBytes;

  public TruncatedCertificateHash(byte[] value){
    super(Arrays.copyOfRange(value, 0, 25));
    this.fullBytes = value;
  }

  @Override
  public final byte[] getBytes() {
    return this.fullBytes;
  }
}
