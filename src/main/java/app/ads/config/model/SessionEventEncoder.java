/*
 * Shared encoder for AdCacheEntry values. Class loading builds eventType and errorCode descriptors
 * with order tags 1 and 2 and discards them. encode casts its value and context, then throws
 * NullPointerException through throw null, so no field is written.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class SessionEventEncoder implements ObjectEncoder {
  public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

  // The field descriptors are built but not kept.
  static {
    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    FieldSpecBuilder eventTypeTag = new FieldSpecBuilder();
    eventTypeTag.setOrder(1);
    eventTypeBuilder.withProperty(eventTypeTag.build());
    eventTypeBuilder.build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
    errorCodeTag.setOrder(2);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCodeBuilder.build();
  }

  @Override
  public void encode(Object value, Object context) {
    // Because the cast comes first, a value that is not an AdCacheEntry fails with
    // ClassCastException instead.
    AdCacheEntry sessionEvent = (AdCacheEntry) value;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) context;
    // Encoding this type always fails.
    throw null;
  }
}
