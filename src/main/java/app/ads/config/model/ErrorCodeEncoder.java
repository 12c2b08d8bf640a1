/*
 * Holds one shared encoder for ErrorCode values. Loading the class builds an errorCode descriptor
 * with order tag 1, and encode casts the value and context and then throws NullPointerException,
 * so nothing is written.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ErrorCodeEncoder implements ObjectEncoder {
  public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

  // The field descriptor is built but not kept.
  static {
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
    errorCodeTag.setOrder(1);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCodeBuilder.build();
  }

  @Override
  public void encode(Object value, Object context) {
    // A value that is not an ErrorCode fails here with ClassCastException before the throw.
    ErrorCode errorCode = (ErrorCode) value;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) context;
    // Encoding this type always fails.
    throw null;
  }
}
