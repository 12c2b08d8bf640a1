package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Singleton encoder for DetectorLogEvent, reached through INSTANCE; it holds no per-call state.
 */
public final class DetectorEventEncoder implements OooO_2 {

  public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    OooO0o_2.OooO0O0 detectorOptionsBuilder = OooO0o_2.OooO00o("detectorOptions");
    FieldDescriptorBuilder detectorOptionsTag = new FieldDescriptorBuilder();
    // Tags run 1 to 3. detectorOptions takes tag 1 where the similar encoders use options. Each
    // field name keeps its own number, and none may repeat.
    detectorOptionsTag.setTag(1);
    detectorOptionsBuilder.OooO0O0(detectorOptionsTag.build());
    detectorOptionsBuilder.OooO00o();
    OooO0o_2.OooO0O0 eventTypeBuilder = OooO0o_2.OooO00o("eventType");
    FieldDescriptorBuilder eventTypeTag = new FieldDescriptorBuilder();
    eventTypeTag.setTag(2);
    eventTypeBuilder.OooO0O0(eventTypeTag.build());
    eventTypeBuilder.OooO00o();
    OooO0o_2.OooO0O0 errorCodeBuilder = OooO0o_2.OooO00o("errorCode");
    FieldDescriptorBuilder errorCodeTag = new FieldDescriptorBuilder();
    errorCodeTag.setTag(3);
    errorCodeBuilder.OooO0O0(errorCodeTag.build());
    errorCodeBuilder.OooO00o();
  }

  @Override
  public final void OooO00o(Object value, Object session) {
    // A value of another type fails here with ClassCastException, while null passes the cast.
    final DetectorLogEvent detectorEvent = (DetectorLogEvent) value;
    final OooOO0_2 userSession = (OooOO0_2) session;
    throw null;
  }
}
