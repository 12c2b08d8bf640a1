/*
 * Provides an ObjectEncoder for DetectorOptionsLogEvent objects, exposed as the INSTANCE
 * singleton. Its static block builds three descriptors named detectorOptions, eventType and
 * errorCode, with orders 1 to 3. encode begins by casting its two arguments to the event type and
 * to ObjectEncoderContext.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encoder for detector options log events.
 */
public final class DetectorOptionsEncoder implements ObjectEncoder {

  /**
   * Single shared instance; the class holds no per-instance state, so one object serves every
   * caller.
   */
  public static final DetectorOptionsEncoder INSTANCE = new DetectorOptionsEncoder();

  // The field descriptors are built but not kept.
  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    FieldSpecBuilder detectorOptionsSpec = new FieldSpecBuilder();
    detectorOptionsSpec.setOrder(1);
    detectorOptionsBuilder.withProperty(detectorOptionsSpec.build());
    detectorOptionsBuilder.build();
    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    FieldSpecBuilder eventTypeSpec = new FieldSpecBuilder();
    eventTypeSpec.setOrder(2);
    eventTypeBuilder.withProperty(eventTypeSpec.build());
    eventTypeBuilder.build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldSpecBuilder errorCodeSpec = new FieldSpecBuilder();
    errorCodeSpec.setOrder(3);
    errorCodeBuilder.withProperty(errorCodeSpec.build());
    errorCodeBuilder.build();
  }

  @Override
  public final void encode(Object object, Object context) {
    // These casts throw ClassCastException when an object of another type is passed in.
    DetectorOptionsLogEvent detectorOptionsLogEvent = (DetectorOptionsLogEvent) object;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;

    throw null;
  }
}
