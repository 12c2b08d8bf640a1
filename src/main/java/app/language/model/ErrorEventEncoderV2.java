/*
 * Uses the same two-field layout as ErrorEventEncoder3, with eventType tagged 1 and errorCode
 * tagged 2, but applies it to ErrorEventV2 values. The descriptors are built once when the class
 * is initialised, and callers reach encode through the shared INSTANCE.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoderV2 implements ObjectEncoder {
    public static final ErrorEventEncoderV2 INSTANCE = new ErrorEventEncoderV2();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        FieldDescriptor.Builder eventType = FieldDescriptor.builder("eventType");
        FieldSpecBuilder eventTypeTag = new FieldSpecBuilder();
        eventTypeTag.setOrder(1);
        eventType.withProperty(eventTypeTag.build());
        eventType.build();
        FieldDescriptor.Builder errorCode = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
        errorCodeTag.setOrder(2);
        errorCode.withProperty(errorCodeTag.build());
        errorCode.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // The casts throw ClassCastException unless value is an ErrorEventV2 and context an
        // ObjectEncoderContext.
        ErrorEventV2 errorEventV2 = (ErrorEventV2) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
