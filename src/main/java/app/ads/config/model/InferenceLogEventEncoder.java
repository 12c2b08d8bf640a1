/*
 * Shared encoder for AdNetworkFlag values. The static block builds three descriptors,
 * inferenceCommonLogEvent, options and imageInfo, with order tags 1, 2 and 3, and keeps none of
 * them. encode therefore has no descriptor to write with: it casts its two arguments and then
 * throws NullPointerException.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class InferenceLogEventEncoder implements ObjectEncoder {
  public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

  // The field descriptors are built but not kept.
  static {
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
  public void encode(Object value, Object context) {
    // Because the casts come before the throw, a value that is not an AdNetworkFlag, or a context
    // that is not an ObjectEncoderContext, fails first with ClassCastException.
    AdNetworkFlag inferenceLogEvent = (AdNetworkFlag) value;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) context;
    // Encoding this type always fails.
    throw null;
  }
}
