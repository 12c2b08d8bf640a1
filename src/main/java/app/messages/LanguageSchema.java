package app.messages;

import app.encoding.EncodingContext;
import app.encoding.FieldSpec;
import app.encoding.ValueEncoder;

public final class LanguageSchema implements ValueEncoder {
    public static final LanguageSchema INSTANCE;

    // Builds the field descriptor with its numbered tag.
    static {
        INSTANCE = new LanguageSchema();
        FieldSpec.Builder identifiedLanguages_descriptor_builder = FieldSpec.builder("identifiedLanguages");
        TagBuilder descriptor = new TagBuilder();
        descriptor.setTag(1);
        identifiedLanguages_descriptor_builder.withProperty(descriptor.build());
        identifiedLanguages_descriptor_builder.build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        ReservedMarkerTwo languages = (ReservedMarkerTwo) object;
        EncodingContext writer = (EncodingContext) object2;
        throw null;
    }
}
