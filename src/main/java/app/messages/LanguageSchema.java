/*
 * ObjectEncoder for a ReservedMarkerTwo value with one described field, identifiedLanguages at tag
 * 1. The static block creates the shared INSTANCE and then builds that descriptor. encode casts
 * the value and the ObjectEncoderContext from their Object parameters.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class LanguageSchema implements ObjectEncoder {
    public static final LanguageSchema INSTANCE;

    // Builds the field descriptor with its numbered tag.
    static {
        INSTANCE = new LanguageSchema();
        FieldDescriptor.Builder identifiedLanguages_descriptor_builder = FieldDescriptor.builder("identifiedLanguages");
        FieldSpecBuilder descriptor = new FieldSpecBuilder();
        descriptor.setOrder(1);
        identifiedLanguages_descriptor_builder.withProperty(descriptor.build());
        identifiedLanguages_descriptor_builder.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // Any value that is not a ReservedMarkerTwo throws ClassCastException here.
        ReservedMarkerTwo languages = (ReservedMarkerTwo) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        throw null;
    }
}
