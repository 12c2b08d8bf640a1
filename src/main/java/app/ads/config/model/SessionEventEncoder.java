package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

public final class SessionEventEncoder implements OooO_2 {
  public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

  // The field descriptors are built but not kept.
  static {
    OooO0o_2.OooO0O0 eventTypeBuilder = OooO0o_2.OooO00o("eventType");
    ProtobufTagBuilder eventTypeTag = new ProtobufTagBuilder();
    eventTypeTag.tag(1);
    eventTypeBuilder.OooO0O0(eventTypeTag.build());
    eventTypeBuilder.OooO00o();
    OooO0o_2.OooO0O0 errorCodeBuilder = OooO0o_2.OooO00o("errorCode");
    ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder();
    errorCodeTag.tag(2);
    errorCodeBuilder.OooO0O0(errorCodeTag.build());
    errorCodeBuilder.OooO00o();
  }

  @Override
  public void OooO00o(Object obj, Object unused) {
    // The casts run before the throw, so a non-AdCacheEntry argument surfaces as
    // ClassCastException rather than the NullPointerException raised by throw null.
    AdCacheEntry sessionEvent = (AdCacheEntry) obj;
    OooOO0_2 dataEncoderContext = (OooOO0_2) unused;
    // Encoding this type always fails.
    throw null;
  }
}
