package app.language.model;

import OooO0o.OooOO0o.OooO00o.OooO0O0.OooOOOO_2;

/** Returns its input, cast to a byte array, without any conversion. */
public final class ByteArrayTransform implements OooOOOO_2 {

  public static final ByteArrayTransform INSTANCE = new ByteArrayTransform();

  /**
   * Non-byte-array input throws ClassCastException, while null passes through unchanged.
   */
  @Override
  public final Object apply(Object value) {
    return (byte[]) value;
  }
}
