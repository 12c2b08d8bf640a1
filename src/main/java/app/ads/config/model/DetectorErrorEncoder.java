package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

public final class DetectorErrorEncoder implements OooO_2 {
  public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

  // The field descriptors are built but not kept.
  static {
    OooO0o_2.OooO0O0 detectorOptionsBuilder = OooO0o_2.OooO00o("detectorOptions");
    ProtobufTagBuilder detectorOptionsTag = new ProtobufTagBuilder();
    detectorOptionsTag.tag(1);
    detectorOptionsBuilder.OooO0O0(detectorOptionsTag.build());
    detectorOptionsBuilder.OooO00o();
    OooO0o_2.OooO0O0 errorCodeBuilder = OooO0o_2.OooO00o("errorCode");
    ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder();
    errorCodeTag.tag(2);
    errorCodeBuilder.OooO0O0(errorCodeTag.build());
    errorCodeBuilder.OooO00o();
  }

  @Override
  public void OooO00o(Object obj, Object unused) {
    // The casts come before the throw. A non-DetectorOptions argument fails with
    // ClassCastException, and a DetectorOptions or null ends in the NullPointerException from
    // throw null.
    DetectorOptions detectorErrorEvent = (DetectorOptions) obj;
    OooOO0_2 dataEncoderContext = (OooOO0_2) unused;
    // Encoding this type always fails.
    throw null;
  }
}
