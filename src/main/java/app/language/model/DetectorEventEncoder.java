package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/** Encoder for {@link DetectorSpec}; encoding always fails with a {@link NullPointerException}. */
public final class DetectorEventEncoder implements OooO_2<DetectorSpec> {

  public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  static {
    // Gives "detectorOptions" order 1 and "errorCode" order 2. Neither built descriptor is kept in
    // a field.
    OooO0o_2.OooO0O0 b = OooO0o_2.OooO00o("detectorOptions");
    FieldSpec spec = new FieldSpec();
    spec.setOrder(1);
    b.OooO0O0(spec.build());
    b.OooO00o();
    OooO0o_2.OooO0O0 b2 = OooO0o_2.OooO00o("errorCode");
    FieldSpec spec2 = new FieldSpec();
    spec2.setOrder(2);
    b2.OooO0O0(spec2.build());
    b2.OooO00o();
  }

  @Override
  public final void OooO00o(DetectorSpec value, OooOO0_2 context) {
    throw null;
  }
}
