/*
 * Groups the primary and secondary certificate hashes, in that order.
 */
package app.availability;

public final class KnownCertificates {
  public static final CertificateHash[] hashes = new CertificateHash[] {
    CertificateSource.primary, CertificateSource.secondary
  };

}
