package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Encoder for detector options log events.
 */
public final class DetectorOptionsEncoder implements OooO_2 {

  /**
   * Single shared instance; the encoder keeps no per-instance state.
   */
  public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

  // The field descriptors are built but not kept.
  static {
    // Orders run 1 to 3 in declaration order: detectorOptions, eventType, errorCode.
    OooO0o_2.OooO0O0 detectorOptionsBuilder = OooO0o_2.OooO00o("detectorOptions");
    FieldSpec detectorOptionsSpec = new FieldSpec();
    detectorOptionsSpec.setOrder(1);
    detectorOptionsBuilder.OooO0O0(detectorOptionsSpec.build());
    detectorOptionsBuilder.OooO00o();
    OooO0o_2.OooO0O0 eventTypeBuilder = OooO0o_2.OooO00o("eventType");
    FieldSpec eventTypeSpec = new FieldSpec();
    eventTypeSpec.setOrder(2);
    eventTypeBuilder.OooO0O0(eventTypeSpec.build());
    eventTypeBuilder.OooO00o();
    OooO0o_2.OooO0O0 errorCodeBuilder = OooO0o_2.OooO00o("errorCode");
    FieldSpec errorCodeSpec = new FieldSpec();
    errorCodeSpec.setOrder(3);
    errorCodeBuilder.OooO0O0(errorCodeSpec.build());
    errorCodeBuilder.OooO00o();
  }

  @Override
  public final void OooO00o(Object object, Object context) {
    // A wrong object or context type fails with ClassCastException.
    DetectorOptionsLogEvent detectorOptionsLogEvent = (DetectorOptionsLogEvent) object;
    OooOO0_2 objectEncoderContext = (OooOO0_2) context;

    throw null;
  }
}
