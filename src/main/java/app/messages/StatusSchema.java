package app.messages;

import app.encoding.EncodingContext;
import app.encoding.FieldSpec;
import app.encoding.ValueEncoder;

public final class StatusSchema implements ValueEncoder {
    public static final StatusSchema INSTANCE;

    // Builds the field descriptor with its numbered tag.
    static {
        INSTANCE = new StatusSchema();
        FieldSpec.Builder errorCode_descriptor_builder = FieldSpec.builder("errorCode");
        TagBuilder descriptor = new TagBuilder();
        descriptor.setTag(1);
        errorCode_descriptor_builder.withProperty(descriptor.build());
        errorCode_descriptor_builder.build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        SchemaHolder errorCode = (SchemaHolder) object;
        EncodingContext writer = (EncodingContext) object2;
        throw null;
    }
}
