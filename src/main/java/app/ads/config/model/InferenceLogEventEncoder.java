package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

public final class InferenceLogEventEncoder implements OooO_2 {
  public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

  // The field descriptors are built but not kept.
  static {
    OooO0o_2.OooO0O0 inferenceCommonLogEventBuilder =
        OooO0o_2.OooO00o("inferenceCommonLogEvent");
    ProtobufTagBuilder inferenceCommonLogEventTag = new ProtobufTagBuilder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEventBuilder.OooO0O0(inferenceCommonLogEventTag.build());
    inferenceCommonLogEventBuilder.OooO00o();
    OooO0o_2.OooO0O0 optionsBuilder = OooO0o_2.OooO00o("options");
    ProtobufTagBuilder optionsTag = new ProtobufTagBuilder();
    optionsTag.tag(2);
    optionsBuilder.OooO0O0(optionsTag.build());
    optionsBuilder.OooO00o();
    OooO0o_2.OooO0O0 imageInfoBuilder = OooO0o_2.OooO00o("imageInfo");
    ProtobufTagBuilder imageInfoTag = new ProtobufTagBuilder();
    imageInfoTag.tag(3);
    imageInfoBuilder.OooO0O0(imageInfoTag.build());
    imageInfoBuilder.OooO00o();
  }

  @Override
  public void OooO00o(Object obj, Object unused) {
    // The casts run before the throw, so an argument that is not an AdNetworkFlag fails with
    // ClassCastException. A matching or null argument ends in the NullPointerException from throw
    // null.
    AdNetworkFlag inferenceLogEvent = (AdNetworkFlag) obj;
    OooOO0_2 dataEncoderContext = (OooOO0_2) unused;
    // Encoding this type always fails.
    throw null;
  }
}
