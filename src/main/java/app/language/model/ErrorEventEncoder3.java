/*
 * Describes an ErrorEvent for the Firebase encoders library as two named fields, eventType with
 * tag 1 and errorCode with tag 2, built once at class initialisation. ErrorEventEncoderV2 declares
 * the same two fields and tags but casts its value to ErrorEventV2 instead.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder3 implements ObjectEncoder {
    /**
     * Holds no per-instance state, so this single instance is the one callers use.
     */
    public static final ErrorEventEncoder3 INSTANCE = new ErrorEventEncoder3();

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
        // The casts throw ClassCastException unless value is an ErrorEvent and context an ObjectEncoderContext.
        ErrorEvent errorEvent = (ErrorEvent) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
