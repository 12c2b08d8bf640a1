/*
 * ObjectEncoder for a SchemaHolder value, describing a single errorCode field at tag 1. The static
 * initializer creates INSTANCE, then builds that descriptor with a FieldSpecBuilder property.
 * encode casts the value to SchemaHolder and the context to ObjectEncoderContext.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class StatusSchema implements ObjectEncoder {
    public static final StatusSchema INSTANCE;

    // Builds the field descriptor with its numbered tag.
    static {
        INSTANCE = new StatusSchema();
        FieldDescriptor.Builder errorCode_descriptor_builder = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder descriptor = new FieldSpecBuilder();
        descriptor.setOrder(1);
        errorCode_descriptor_builder.withProperty(descriptor.build());
        errorCode_descriptor_builder.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a SchemaHolder throws ClassCastException here.
        SchemaHolder errorCode = (SchemaHolder) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        throw null;
    }
}
