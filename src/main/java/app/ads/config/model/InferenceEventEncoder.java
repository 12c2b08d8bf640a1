/*
 * Declares the encoder for InferenceLogEvent values, exposed as one shared INSTANCE. Its static
 * block describes three fields: inferenceCommonLogEvent numbered 1, options numbered 2 and
 * imageInfo numbered 3. encode casts its two arguments to InferenceLogEvent and
 * ObjectEncoderContext.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class InferenceEventEncoder implements ObjectEncoder {

  public static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    // Each group names a field, gives its tag an order number, attaches the tag and builds the
    // descriptor.
    FieldDescriptor.Builder inferenceCommonLogEventBuilder =
        FieldDescriptor.builder("inferenceCommonLogEvent");
    FieldSpecBuilder inferenceCommonLogEventTag = new FieldSpecBuilder();
    inferenceCommonLogEventTag.setOrder(1);
    inferenceCommonLogEventBuilder.withProperty(inferenceCommonLogEventTag.build());
    inferenceCommonLogEventBuilder.build();
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    FieldSpecBuilder optionsTag = new FieldSpecBuilder();
    optionsTag.setOrder(2);
    optionsBuilder.withProperty(optionsTag.build());
    optionsBuilder.build();
    FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
    FieldSpecBuilder imageInfoTag = new FieldSpecBuilder();
    imageInfoTag.setOrder(3);
    imageInfoBuilder.withProperty(imageInfoTag.build());
    imageInfoBuilder.build();
  }

  @Override
  public final void encode(Object value, Object context) {
    // A value of any other type makes this cast throw ClassCastException.
    final InferenceLogEvent inferenceEvent = (InferenceLogEvent) value;
    final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
    throw null;
  }
}
