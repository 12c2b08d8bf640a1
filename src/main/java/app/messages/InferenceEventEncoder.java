package app.messages;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Object encoder for {@link EventDescriptorD}. The field descriptors are built when the class loads;
 * encoding itself is not supported.
 */
public final class InferenceEventEncoder implements ObjectEncoder {
  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  static {
    AtProtobuf inferenceCommonLogEventTag = new AtProtobuf();
    inferenceCommonLogEventTag.tag(1);
    FieldDescriptor.builder("inferenceCommonLogEvent")
        .withProperty(inferenceCommonLogEventTag.build())
        .build();
    AtProtobuf optionsTag = new AtProtobuf();
    optionsTag.tag(2);
    FieldDescriptor.builder("options")
        .withProperty(optionsTag.build())
        .build();
    AtProtobuf imageInfoTag = new AtProtobuf();
    imageInfoTag.tag(3);
    FieldDescriptor.builder("imageInfo")
        .withProperty(imageInfoTag.build())
        .build();
  }

  @Override
  public final void encode(Object obj, Object dataEncoder) {
    EventDescriptorD inferenceEvent = (EventDescriptorD) obj;
    ObjectEncoderContext encoder = (ObjectEncoderContext) dataEncoder;
    throw null;
  }
}
