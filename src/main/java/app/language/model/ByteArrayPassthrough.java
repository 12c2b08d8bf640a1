package app.language.model;

import OooO0o.OooOO0o.OooO00o.OooO0O0.OooOOOO_2;

/**
 * Passes byte arrays through unchanged.
 */
public final class ByteArrayPassthrough implements OooOOOO_2 {

  public static final ByteArrayPassthrough INSTANCE = new ByteArrayPassthrough();

  @Override
  public final Object apply(Object obj) {
    // Returns the same array reference; null passes through, other types throw ClassCastException.
    return (byte[]) obj;
  }
}
