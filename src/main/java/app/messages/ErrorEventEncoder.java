/*
 * Describes the two fields of an error event for the Firebase encoders library, errorSpace with
 * order 1 and errorCode with order 2, and exposes one shared encoder.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Object encoder for {@link ErrorEvent}. The field descriptors are built when the class loads;
 * encoding itself is not supported.
 */
public final class ErrorEventEncoder implements ObjectEncoder {
  public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

  static {
    // Each field gets its own FieldSpecBuilder so the two order values stay separate.
    FieldSpecBuilder errorSpaceTag = new FieldSpecBuilder();
    errorSpaceTag.setOrder(1);
    FieldDescriptor.builder("errorSpace")
        .withProperty(errorSpaceTag.build())
        .build();
    FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
    errorCodeTag.setOrder(2);
    FieldDescriptor.builder("errorCode")
        .withProperty(errorCodeTag.build())
        .build();
  }

  @Override
  public final void encode(Object value, Object dataEncoder) {
    // A value or context of any other type fails here with ClassCastException.
    ErrorEvent errorEvent = (ErrorEvent) value;
    ObjectEncoderContext encoder = (ObjectEncoderContext) dataEncoder;
    throw null;
  }
}
