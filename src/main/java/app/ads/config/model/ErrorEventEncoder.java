package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Singleton encoder for ErrorLogEvent, reached through INSTANCE; it holds no per-call state.
 */
public final class ErrorEventEncoder implements ObjectEncoder {

  public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    AtProtobuf optionsTag = new AtProtobuf();
    // options, eventType and errorCode take tags 1 to 3, matching ClientEventEncoder. Each number
    // appears once.
    optionsTag.tag(1);
    optionsBuilder.withProperty(optionsTag.build());
    optionsBuilder.build();
    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    AtProtobuf eventTypeTag = new AtProtobuf();
    eventTypeTag.tag(2);
    eventTypeBuilder.withProperty(eventTypeTag.build());
    eventTypeBuilder.build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(3);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCodeBuilder.build();
  }

  @Override
  public final void encode(Object value, Object session) {
    // A value of another type fails here with ClassCastException, while null passes the cast.
    final ErrorLogEvent errorEvent = (ErrorLogEvent) value;
    final ObjectEncoderContext userSession = (ObjectEncoderContext) session;
    throw null;
  }
}
