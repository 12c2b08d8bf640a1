/*
 * Base for certificate data keyed by a 25-byte value. The constructor hashes that value, and the
 * hash serves as both getCertSize and hashCode. Subclasses supply the bytes that getCertData
 * wraps. equals first compares the hashes and only then unwraps and compares the full byte arrays.
 */
package app.availability;

import android.os.RemoteException;
import android.util.Log;

import app.auth.parcel.CertDataStub;
import app.auth.parcel.ICertData;
import app.auth.parcel.Preconditions;
import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrappers;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Abstract base implementation for fingerprint based certificate checking. Equal to other
 * certificate data with the same hash and the same bytes.
 */
public abstract class CertificateHash extends CertDataStub {
  /** Cached hash code */
  public final int hash;

  public CertificateHash(byte[] value) {
    // A null array throws here, and any length other than 25 fails the check.
    Preconditions.checkArgument(value.length == 25);
    hash = Arrays.hashCode(value);
  }

  @Override
  public final int getCertSize() {
    return hash;
  }

  /** Returns the certificate bytes in a wrapper. */
  @Override
  public final ObjectWrapper getCertData() {
    return ObjectWrappers.wrap(getBytes());
  }

  public abstract byte[] getBytes();

  /** Object override */
  @Override
  public final boolean equals(Object object) {
    byte[] myBytes;
    if (object != null && object instanceof ICertData) {
      try {
        ICertData certData = (ICertData) object;
        // A cheap rejection before unwrapping, which relies on the other object reporting its hash
        // through getCertSize.
        if (certData.getCertSize() != hash) {
          return false;
        }
        ObjectWrapper wrapped = certData.getCertData();
        if (wrapped == null) {
          return false;
        }
        byte[] otherBytes = (byte[]) ObjectWrappers.unwrap(wrapped);
        myBytes = this.getBytes();
        return Arrays.equals(myBytes, otherBytes);
      } catch (RemoteException e) {
        Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
      }
    }
    return false;
  }

  /** Object override */
  @Override
  public final int hashCode() {
    return this.hash;
  }

  /**
   * ISO-8859-1 is a charset every Java platform must support, so this exception is not expected.
   */
  public static byte[] toLatin1Bytes(String string) {
    try {
      return string.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }
}
