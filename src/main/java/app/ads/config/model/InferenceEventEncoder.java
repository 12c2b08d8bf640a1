package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Singleton encoder for InferenceLogEvent, reached through INSTANCE; it holds no per-call state.
 */
public final class InferenceEventEncoder implements OooO_2 {

  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    OooO0o_2.OooO0O0 inferenceCommonLogEventBuilder =
        OooO0o_2.OooO00o("inferenceCommonLogEvent");
    FieldDescriptorBuilder inferenceCommonLogEventTag = new FieldDescriptorBuilder();
    // Tags run 1 to 3 in declaration order. Here options takes tag 2, not 1 as in the event
    // encoders, so tag numbers are per encoder.
    inferenceCommonLogEventTag.setTag(1);
    inferenceCommonLogEventBuilder.OooO0O0(inferenceCommonLogEventTag.build());
    inferenceCommonLogEventBuilder.OooO00o();
    OooO0o_2.OooO0O0 optionsBuilder = OooO0o_2.OooO00o("options");
    FieldDescriptorBuilder optionsTag = new FieldDescriptorBuilder();
    optionsTag.setTag(2);
    optionsBuilder.OooO0O0(optionsTag.build());
    optionsBuilder.OooO00o();
    OooO0o_2.OooO0O0 imageInfoBuilder = OooO0o_2.OooO00o("imageInfo");
    FieldDescriptorBuilder imageInfoTag = new FieldDescriptorBuilder();
    imageInfoTag.setTag(3);
    imageInfoBuilder.OooO0O0(imageInfoTag.build());
    imageInfoBuilder.OooO00o();
  }

  @Override
  public final void OooO00o(Object value, Object session) {
    // A value of another type fails here with ClassCastException, while null passes the cast.
    final InferenceLogEvent inferenceEvent = (InferenceLogEvent) value;
    final OooOO0_2 userSession = (OooOO0_2) session;
    throw null;
  }
}
