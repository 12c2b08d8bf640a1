package app.ads.config.model;

import app.ads.encoding.core.FieldDescriptor;
import app.ads.encoding.core.UserSession;
import app.ads.encoding.core.MediaEngine;

/**
 * Stateless encoder shared through INSTANCE.
 */
public final class LanguageEncoder implements MediaEngine {
    public static final LanguageEncoder INSTANCE = new LanguageEncoder();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        // The single field identifiedLanguage is tagged 1.
        FieldDescriptor.Builder identifiedLanguage = FieldDescriptor.builder("identifiedLanguage");
        FieldDescriptorBuilder identifiedLanguageTag = new FieldDescriptorBuilder();
        identifiedLanguageTag.setKey(1);
        identifiedLanguage.encoding(identifiedLanguageTag.build());
        identifiedLanguage.build();
    }

    @Override // app.ads.encoding.core.MediaEngine
    public final void encode(Object value, Object context) {
        // The value must be an AdVideoOption and the context a UserSession, or the cast throws
        // ClassCastException.
        AdVideoOption identifiedLanguage = (AdVideoOption) value;
        UserSession session = (UserSession) context;
        throw null;
    }
}
