package app.ads.config.model;

import app.ads.encoding.core.FieldDescriptor;
import app.ads.encoding.core.UserSession;
import app.ads.encoding.core.MediaEngine;

/**
 * Stateless encoder shared through INSTANCE.
 */
public final class LanguagesEncoder implements MediaEngine {
    public static final LanguagesEncoder INSTANCE = new LanguagesEncoder();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        // The single field identifiedLanguages is tagged 1.
        FieldDescriptor.Builder identifiedLanguages = FieldDescriptor.builder("identifiedLanguages");
        FieldDescriptorBuilder identifiedLanguagesTag = new FieldDescriptorBuilder();
        identifiedLanguagesTag.setKey(1);
        identifiedLanguages.encoding(identifiedLanguagesTag.build());
        identifiedLanguages.build();
    }

    @Override // app.ads.encoding.core.MediaEngine
    public final void encode(Object value, Object context) {
        // The value must be an EmptyCode and the context a UserSession, or the cast throws
        // ClassCastException.
        EmptyCode identifiedLanguages = (EmptyCode) value;
        UserSession session = (UserSession) context;
        throw null;
    }
}
