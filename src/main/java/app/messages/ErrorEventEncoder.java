package app.messages;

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
    ProtoFieldBuilder errorSpaceTag = new ProtoFieldBuilder();
    errorSpaceTag.setTag(1);
    FieldDescriptor.builder("errorSpace")
        .withProperty(errorSpaceTag.build())
        .build();
    ProtoFieldBuilder errorCodeTag = new ProtoFieldBuilder();
    errorCodeTag.setTag(2);
    FieldDescriptor.builder("errorCode")
        .withProperty(errorCodeTag.build())
        .build();
  }

  @Override
  public final void encode(Object obj, Object dataEncoder) {
    ErrorEvent errorEvent = (ErrorEvent) obj;
    ObjectEncoderContext encoder = (ObjectEncoderContext) dataEncoder;
    throw null;
  }
}
