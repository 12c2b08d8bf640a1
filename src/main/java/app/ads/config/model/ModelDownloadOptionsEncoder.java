package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Writes a RequestConfig as four tagged fields; only the first takes a value from the object.
 */
public final class ModelDownloadOptionsEncoder implements OooO_2 {
  public static final ModelDownloadOptionsEncoder INSTANCE = new ModelDownloadOptionsEncoder();
  public static final OooO0o_2 modelInfo;
  public static final OooO0o_2 initialDownloadConditions;
  public static final OooO0o_2 updateDownloadConditions;
  public static final OooO0o_2 isModelUpdateEnabled;

  static {
    // Tags 1 to 4 follow field order and must stay distinct within this type, since protobuf tells
    // fields apart by tag.
    OooO0o_2.OooO0O0 modelInfoBuilder = OooO0o_2.OooO00o("modelInfo");
    ProtobufTagBuilder modelInfoTag = new ProtobufTagBuilder();
    modelInfoTag.tag(1);
    modelInfoBuilder.OooO0O0(modelInfoTag.build());
    modelInfo = modelInfoBuilder.OooO00o();
    OooO0o_2.OooO0O0 initialDownloadConditionsBuilder =
        OooO0o_2.OooO00o("initialDownloadConditions");
    ProtobufTagBuilder initialDownloadConditionsTag = new ProtobufTagBuilder();
    initialDownloadConditionsTag.tag(2);
    initialDownloadConditionsBuilder.OooO0O0(initialDownloadConditionsTag.build());
    initialDownloadConditions = initialDownloadConditionsBuilder.OooO00o();
    OooO0o_2.OooO0O0 updateDownloadConditionsBuilder =
        OooO0o_2.OooO00o("updateDownloadConditions");
    ProtobufTagBuilder updateDownloadConditionsTag = new ProtobufTagBuilder();
    updateDownloadConditionsTag.tag(3);
    updateDownloadConditionsBuilder.OooO0O0(updateDownloadConditionsTag.build());
    updateDownloadConditions = updateDownloadConditionsBuilder.OooO00o();
    OooO0o_2.OooO0O0 isModelUpdateEnabledBuilder = OooO0o_2.OooO00o("isModelUpdateEnabled");
    ProtobufTagBuilder isModelUpdateEnabledTag = new ProtobufTagBuilder();
    isModelUpdateEnabledTag.tag(4);
    isModelUpdateEnabledBuilder.OooO0O0(isModelUpdateEnabledTag.build());
    isModelUpdateEnabled = isModelUpdateEnabledBuilder.OooO00o();
  }

  @Override
  public void OooO00o(Object obj, Object unused) throws IOException {
    // A wrong argument type fails here with ClassCastException before any field is written.
    RequestConfig downloadOptions = (RequestConfig) obj;
    OooOO0_2 dataEncoderContext = (OooOO0_2) unused;
    dataEncoderContext.OooO0Oo(modelInfo, downloadOptions.getInfo());
    // The two condition fields and the update flag are always written as null.
    dataEncoderContext.OooO0Oo(initialDownloadConditions, null);
    dataEncoderContext.OooO0Oo(updateDownloadConditions, null);
    dataEncoderContext.OooO0Oo(isModelUpdateEnabled, null);
  }
}
