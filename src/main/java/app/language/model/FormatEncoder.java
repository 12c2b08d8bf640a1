package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/** Encoder for {@link EncoderKey}; encoding always fails with a {@link NullPointerException}. */
public final class FormatEncoder implements OooO_2<EncoderKey> {

  public static final FormatEncoder INSTANCE = new FormatEncoder();

  static {
    // Builds a "format" descriptor with order 1. The result is not kept in any field.
    OooO0o_2.OooO0O0 b = OooO0o_2.OooO00o("format");
    FieldSpec spec = new FieldSpec();
    spec.setOrder(1);
    b.OooO0O0(spec.build());
    b.OooO00o();
  }

  @Override
  public final void OooO00o(EncoderKey value, OooOO0_2 context) {
    // Throws a NullPointerException for every input, as the class comment says.
    throw null;
  }
}
