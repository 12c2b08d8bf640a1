package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Singleton encoder for ErrorLogEvent, reached through INSTANCE; it holds no per-call state.
 */
public final class ErrorEventEncoder implements OooO_2 {

  public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    OooO0o_2.OooO0O0 optionsBuilder = OooO0o_2.OooO00o("options");
    FieldDescriptorBuilder optionsTag = new FieldDescriptorBuilder();
    // options, eventType and errorCode take tags 1 to 3, matching ClientEventEncoder. Each number
    // appears once.
    optionsTag.setTag(1);
    optionsBuilder.OooO0O0(optionsTag.build());
    optionsBuilder.OooO00o();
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
    final ErrorLogEvent errorEvent = (ErrorLogEvent) value;
    final OooOO0_2 userSession = (OooOO0_2) session;
    throw null;
  }
}
