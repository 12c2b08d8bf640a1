/*
 * Registers the field names detectorOptions and errorCode with order tags 1 and 2 when the class
 * loads. It exposes one shared encoder whose encode casts the value to DetectorOptions and the
 * context to ObjectEncoderContext, then throws, so no field is ever written.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class DetectorErrorEncoder implements ObjectEncoder {
  public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

  // The field descriptors are built but not kept.
  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    FieldSpecBuilder detectorOptionsTag = new FieldSpecBuilder();
    detectorOptionsTag.setOrder(1);
    detectorOptionsBuilder.withProperty(detectorOptionsTag.build());
    detectorOptionsBuilder.build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
    errorCodeTag.setOrder(2);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCodeBuilder.build();
  }

  @Override
  public void encode(Object value, Object context) {
    // The casts run before the throw. A value that is not a DetectorOptions therefore fails with
    // ClassCastException, not with the NullPointerException that throw null raises.
    DetectorOptions detectorErrorEvent = (DetectorOptions) value;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) context;
    // Encoding this type always fails.
    throw null;
  }
}
