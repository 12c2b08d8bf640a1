/*
 * Describes the three fields of an EventDescriptorD for the Firebase encoders library,
 * inferenceCommonLogEvent, options and imageInfo with orders 1 to 3, and exposes one shared
 * encoder instance.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Object encoder for {@link EventDescriptorD}. The field descriptors are built when the class loads;
 * encoding itself is not supported.
 */
public final class InferenceEventEncoder implements ObjectEncoder {
  /**
   * Created before the static block runs, because static initializers run in textual order.
   */
  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  static {
    // The order values set on these builders fix each field's position: 1, then 2 for options,
    // then 3 for imageInfo.
    FieldSpecBuilder inferenceCommonLogEventTag = new FieldSpecBuilder();
    inferenceCommonLogEventTag.setOrder(1);
    FieldDescriptor.builder("inferenceCommonLogEvent")
        .withProperty(inferenceCommonLogEventTag.build())
        .build();
    FieldSpecBuilder optionsTag = new FieldSpecBuilder();
    optionsTag.setOrder(2);
    FieldDescriptor.builder("options")
        .withProperty(optionsTag.build())
        .build();
    FieldSpecBuilder imageInfoTag = new FieldSpecBuilder();
    imageInfoTag.setOrder(3);
    FieldDescriptor.builder("imageInfo")
        .withProperty(imageInfoTag.build())
        .build();
  }

  @Override
  public final void encode(Object value, Object dataEncoder) {
    // Values that are not EventDescriptorD, or a context that is not an ObjectEncoderContext, fail
    // with ClassCastException.
    EventDescriptorD inferenceEvent = (EventDescriptorD) value;
    ObjectEncoderContext encoder = (ObjectEncoderContext) dataEncoder;
    throw null;
  }
}
