/*
 * Declares the encoder for DetectorLogEvent values, exposed as one shared INSTANCE. Its static
 * block describes three fields, detectorOptions, eventType and errorCode, numbered 1, 2 and 3 in
 * that sequence. encode casts its two arguments to DetectorLogEvent and ObjectEncoderContext.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class DetectorEventEncoder implements ObjectEncoder {

  public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    // The first field is named detectorOptions where the sibling encoders use options; the
    // eventType and errorCode groups that follow match theirs, with orders 2 and 3.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    FieldSpecBuilder detectorOptionsTag = new FieldSpecBuilder();
    detectorOptionsTag.setOrder(1);
    detectorOptionsBuilder.withProperty(detectorOptionsTag.build());
    detectorOptionsBuilder.build();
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
    // Passing anything other than a DetectorLogEvent makes this cast throw ClassCastException.
    final DetectorLogEvent detectorEvent = (DetectorLogEvent) value;
    final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
    throw null;
  }
}
