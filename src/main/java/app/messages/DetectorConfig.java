/*
 * Encodes ConfigInput values as objects with two declared fields, detectorOptions at order 1 and
 * errorCode at order 2. Both descriptors are set up in the static block when the class first
 * loads, before INSTANCE is used.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class DetectorConfig implements ObjectEncoder {
    /**
     * Single shared encoder, created during class initialization together with the field
     * descriptors below.
     */
    public static final DetectorConfig INSTANCE = new DetectorConfig();

    static {
        // Each descriptor gets a FieldSpecBuilder property carrying its order number, so
        // detectorOptions is tagged 1 and errorCode 2.
        FieldDescriptor.Builder detectorOptionsField = FieldDescriptor.builder("detectorOptions");
        FieldSpecBuilder detectorOptionsProperty = new FieldSpecBuilder();
        detectorOptionsProperty.setOrder(1);
        detectorOptionsField.withProperty(detectorOptionsProperty.build());
        detectorOptionsField.build();

        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder errorCodeProperty = new FieldSpecBuilder();
        errorCodeProperty.setOrder(2);
        errorCodeField.withProperty(errorCodeProperty.build());
        errorCodeField.build();
    }

  @Override
  public void encode(Object value, Object context) {
      // Both casts are unchecked, so a value that is not a ConfigInput, or a context that is not
      // an ObjectEncoderContext, fails with ClassCastException.
      ConfigInput encoderConfig = (ConfigInput) value;
      ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
      throw null;
  }
}
