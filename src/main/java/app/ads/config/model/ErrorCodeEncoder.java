package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

public final class ErrorCodeEncoder implements OooO_2 {
  public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

  // The field descriptor is built but not kept.
  static {
    OooO0o_2.OooO0O0 errorCodeBuilder = OooO0o_2.OooO00o("errorCode");
    ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder();
    errorCodeTag.tag(1);
    errorCodeBuilder.OooO0O0(errorCodeTag.build());
    errorCodeBuilder.OooO00o();
  }

  @Override
  public void OooO00o(Object obj, Object unused) {
    // A non-ErrorCode argument fails at this cast with ClassCastException; an ErrorCode or null
    // reaches throw null and gets NullPointerException.
    ErrorCode xpEventTime = (ErrorCode) obj;
    OooOO0_2 dataEncoderContext = (OooOO0_2) unused;
    // Encoding this type always fails.
    throw null;
  }
}
