package app.language.model;

import com.google.android.datatransport.Transformer;

/** Returns its input, cast to a byte array, without any conversion. */
public final class ByteArrayTransform implements Transformer {

  public static final ByteArrayTransform INSTANCE = new ByteArrayTransform();

  /**
   * Non-byte-array input throws ClassCastException, while null passes through unchanged.
   */
  @Override
  public final Object apply(Object value) {
    return (byte[]) value;
  }
}
