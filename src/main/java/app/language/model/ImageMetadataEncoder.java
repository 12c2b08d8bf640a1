package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/** Encoder for {@link ImageMetadata}; encoding always fails with a {@link NullPointerException}. */
public final class ImageMetadataEncoder implements OooO_2<ImageMetadata> {

  public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();

  static {
    // Field names get orders 1 through 7 in listing order. None of the built descriptors are
    // stored, and the encode method below always throws.
    OooO0o_2.OooO0O0 b = OooO0o_2.OooO00o("durationMs");
    FieldSpec spec = new FieldSpec();
    spec.setOrder(1);
    b.OooO0O0(spec.build());
    b.OooO00o();
    OooO0o_2.OooO0O0 b2 = OooO0o_2.OooO00o("imageSource");
    FieldSpec spec2 = new FieldSpec();
    spec2.setOrder(2);
    b2.OooO0O0(spec2.build());
    b2.OooO00o();
    OooO0o_2.OooO0O0 b3 = OooO0o_2.OooO00o("imageFormat");
    FieldSpec spec3 = new FieldSpec();
    spec3.setOrder(3);
    b3.OooO0O0(spec3.build());
    b3.OooO00o();
    OooO0o_2.OooO0O0 b4 = OooO0o_2.OooO00o("imageByteSize");
    FieldSpec spec4 = new FieldSpec();
    spec4.setOrder(4);
    b4.OooO0O0(spec4.build());
    b4.OooO00o();
    OooO0o_2.OooO0O0 b5 = OooO0o_2.OooO00o("imageWidth");
    FieldSpec spec5 = new FieldSpec();
    spec5.setOrder(5);
    b5.OooO0O0(spec5.build());
    b5.OooO00o();
    OooO0o_2.OooO0O0 b6 = OooO0o_2.OooO00o("imageHeight");
    FieldSpec spec6 = new FieldSpec();
    spec6.setOrder(6);
    b6.OooO0O0(spec6.build());
    b6.OooO00o();
    OooO0o_2.OooO0O0 b7 = OooO0o_2.OooO00o("rotationDegrees");
    FieldSpec spec7 = new FieldSpec();
    spec7.setOrder(7);
    b7.OooO0O0(spec7.build());
    b7.OooO00o();
  }

  @Override
  public final void OooO00o(ImageMetadata value, OooOO0_2 context) {
    throw null;
  }
}
