/*
 * Registers Firebase encoder metadata for ConsentRecord values under one field, "confidence",
 * whose FieldSpecBuilder tag carries order 1. The static block runs once, when the class is first
 * initialized, and callers share the single INSTANCE.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ConfidenceEncoder implements ObjectEncoder {
    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        FieldDescriptor.Builder confidence = FieldDescriptor.builder("confidence");
        FieldSpecBuilder confidenceTag = new FieldSpecBuilder();
        confidenceTag.setOrder(1);
        confidence.withProperty(confidenceTag.build());
        confidence.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // The casts throw ClassCastException if value is not a ConsentRecord or context is not an
        // ObjectEncoderContext.
        ConsentRecord confidence = (ConsentRecord) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
