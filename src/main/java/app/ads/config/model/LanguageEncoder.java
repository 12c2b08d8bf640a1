/*
 * Describes AdVideoOption values for the Firebase encoders library as a single field,
 * "identifiedLanguage", tagged with order 1. Callers share the single INSTANCE.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class LanguageEncoder implements ObjectEncoder {
    public static final LanguageEncoder INSTANCE = new LanguageEncoder();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        FieldDescriptor.Builder identifiedLanguage = FieldDescriptor.builder("identifiedLanguage");
        FieldSpecBuilder identifiedLanguageTag = new FieldSpecBuilder();
        identifiedLanguageTag.setOrder(1);
        // withProperty attaches the built tag to the builder before build, so the finished
        // descriptor carries the order value.
        identifiedLanguage.withProperty(identifiedLanguageTag.build());
        identifiedLanguage.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // Any value that is not an AdVideoOption fails this cast with ClassCastException.
        AdVideoOption identifiedLanguage = (AdVideoOption) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
