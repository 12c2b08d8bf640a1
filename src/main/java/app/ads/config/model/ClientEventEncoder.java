/*
 * Declares the encoder for AdTrackingEvent values, exposed as one shared INSTANCE. Its static
 * block describes three fields, options, eventType and errorCode, numbered 1, 2 and 3 in that
 * sequence. encode casts its two arguments to AdTrackingEvent and ObjectEncoderContext.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ClientEventEncoder implements ObjectEncoder {

  public static final ClientEventEncoder INSTANCE = new ClientEventEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    // Each of the three groups below follows the same steps: name the field, give its tag an order
    // number, attach the tag, then build.
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    FieldSpecBuilder optionsTag = new FieldSpecBuilder();
    optionsTag.setOrder(1);
    optionsBuilder.withProperty(optionsTag.build());
    optionsBuilder.build();
    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    FieldSpecBuilder eventTypeTag = new FieldSpecBuilder();
    eventTypeTag.setOrder(2);
    eventTypeBuilder.withProperty(eventTypeTag.build());
    eventTypeBuilder.build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
    errorCodeTag.setOrder(3);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCodeBuilder.build();
  }

  @Override
  public final void encode(Object value, Object context) {
    // A value of any other type makes this cast throw ClassCastException.
    final AdTrackingEvent adTrackingEvent = (AdTrackingEvent) value;
    final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
    throw null;
  }
}
