package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

/**
 * Writes a RequestConfig as four tagged fields; only the first takes a value from the object.
 */
public final class ModelDownloadOptionsEncoder implements ObjectEncoder {
  public static final ModelDownloadOptionsEncoder INSTANCE = new ModelDownloadOptionsEncoder();
  public static final FieldDescriptor modelInfo;
  public static final FieldDescriptor initialDownloadConditions;
  public static final FieldDescriptor updateDownloadConditions;
  public static final FieldDescriptor isModelUpdateEnabled;

  static {
    // Tags 1 to 4 follow field order and must stay distinct within this type, since protobuf tells
    // fields apart by tag.
    FieldDescriptor.Builder modelInfoBuilder = FieldDescriptor.builder("modelInfo");
    AtProtobuf modelInfoTag = new AtProtobuf();
    modelInfoTag.tag(1);
    modelInfoBuilder.withProperty(modelInfoTag.build());
    modelInfo = modelInfoBuilder.build();
    FieldDescriptor.Builder initialDownloadConditionsBuilder =
        FieldDescriptor.builder("initialDownloadConditions");
    AtProtobuf initialDownloadConditionsTag = new AtProtobuf();
    initialDownloadConditionsTag.tag(2);
    initialDownloadConditionsBuilder.withProperty(initialDownloadConditionsTag.build());
    initialDownloadConditions = initialDownloadConditionsBuilder.build();
    FieldDescriptor.Builder updateDownloadConditionsBuilder =
        FieldDescriptor.builder("updateDownloadConditions");
    AtProtobuf updateDownloadConditionsTag = new AtProtobuf();
    updateDownloadConditionsTag.tag(3);
    updateDownloadConditionsBuilder.withProperty(updateDownloadConditionsTag.build());
    updateDownloadConditions = updateDownloadConditionsBuilder.build();
    FieldDescriptor.Builder isModelUpdateEnabledBuilder = FieldDescriptor.builder("isModelUpdateEnabled");
    AtProtobuf isModelUpdateEnabledTag = new AtProtobuf();
    isModelUpdateEnabledTag.tag(4);
    isModelUpdateEnabledBuilder.withProperty(isModelUpdateEnabledTag.build());
    isModelUpdateEnabled = isModelUpdateEnabledBuilder.build();
  }

  @Override
  public void encode(Object obj, Object unused) throws IOException {
    // A wrong argument type fails here with ClassCastException before any field is written.
    RequestConfig downloadOptions = (RequestConfig) obj;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) unused;
    dataEncoderContext.add(modelInfo, downloadOptions.getInfo());
    // The two condition fields and the update flag are always written as null.
    dataEncoderContext.add(initialDownloadConditions, null);
    dataEncoderContext.add(updateDownloadConditions, null);
    dataEncoderContext.add(isModelUpdateEnabled, null);
  }
}
