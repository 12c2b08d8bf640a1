package app.ads.config.model;

import app.ads.encoding.core.FieldDescriptor;
import app.ads.encoding.core.UserSession;
import app.ads.encoding.core.MediaEngine;

/**
 * Stateless encoder shared through INSTANCE.
 */
public final class ConfidenceEncoder implements MediaEngine {
    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        // The single field confidence is tagged 1.
        FieldDescriptor.Builder confidence = FieldDescriptor.builder("confidence");
        FieldDescriptorBuilder confidenceTag = new FieldDescriptorBuilder();
        confidenceTag.setKey(1);
        confidence.encoding(confidenceTag.build());
        confidence.build();
    }

    @Override // app.ads.encoding.core.MediaEngine
    public final void encode(Object value, Object context) {
        // The value must be a ConsentRecord and the context a UserSession, or the cast throws
        // ClassCastException.
        ConsentRecord confidence = (ConsentRecord) value;
        UserSession session = (UserSession) context;
        throw null;
    }
}
