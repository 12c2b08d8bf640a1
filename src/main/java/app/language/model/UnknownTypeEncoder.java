package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0OO_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/** A fallback encoder that throws an error. */
public final class UnknownTypeEncoder implements OooO_2<Object> {

  public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

  /**
   * Called from encodeValue only for non-null values. The message may read "null" for classes
   * without a canonical name.
   */
  @Override
  public final void OooO00o(Object value, OooOO0_2 context) {
    throw new OooO0OO_2(
             "Couldn't find encoder for type "
            + value.getClass().getCanonicalName());
  }
}
