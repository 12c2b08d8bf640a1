package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/** Encoder for {@link EventFormat}; encoding always fails with a {@link NullPointerException}. */
public final class ModelInfoEncoder implements OooO_2<EventFormat> {

  public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

  static {
    // Gives modelType order 1, isDownloaded order 2 and modelName order 3. The built descriptors
    // are not kept, and the encode method below always throws.
    OooO0o_2.OooO0O0 b = OooO0o_2.OooO00o("modelType");
    FieldSpec spec = new FieldSpec();
    spec.setOrder(1);
    b.OooO0O0(spec.build());
    b.OooO00o();
    OooO0o_2.OooO0O0 b2 = OooO0o_2.OooO00o("isDownloaded");
    FieldSpec spec2 = new FieldSpec();
    spec2.setOrder(2);
    b2.OooO0O0(spec2.build());
    b2.OooO00o();
    OooO0o_2.OooO0O0 b3 = OooO0o_2.OooO00o("modelName");
    FieldSpec spec3 = new FieldSpec();
    spec3.setOrder(3);
    b3.OooO0O0(spec3.build());
    b3.OooO00o();
  }

  @Override
  public final void OooO00o(EventFormat value, OooOO0_2 context) {
    throw null;
  }
}
