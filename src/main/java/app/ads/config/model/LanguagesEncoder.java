/*
 * Describes EmptyCode values for the Firebase encoders library as the single field
 * "identifiedLanguages", tagged with order 1. It follows the same pattern as LanguageEncoder,
 * which uses the singular name for AdVideoOption values.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class LanguagesEncoder implements ObjectEncoder {
    public static final LanguagesEncoder INSTANCE = new LanguagesEncoder();

    // Field descriptors are built for their side effects only; the results are not kept.
    static {
        FieldDescriptor.Builder identifiedLanguages = FieldDescriptor.builder("identifiedLanguages");
        FieldSpecBuilder identifiedLanguagesTag = new FieldSpecBuilder();
        identifiedLanguagesTag.setOrder(1);
        identifiedLanguages.withProperty(identifiedLanguagesTag.build());
        identifiedLanguages.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // Any value that is not an EmptyCode fails this cast with ClassCastException before
        // anything else runs.
        EmptyCode identifiedLanguages = (EmptyCode) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
