package app.messages;

import app.encoding.EncodingContext;
import app.encoding.FieldSpec;
import app.encoding.ValueEncoder;

public final class ErrorResultSchema implements ValueEncoder {
    public static final ErrorResultSchema INSTANCE;

    // Builds each field descriptor with its numbered tag.
    static {
        INSTANCE = new ErrorResultSchema();
        FieldSpec.Builder errorCode_descriptor_builder = FieldSpec.builder("errorCode");
        TagBuilder descriptor = new TagBuilder();
        descriptor.setTag(1);
        errorCode_descriptor_builder.withProperty(descriptor.build());
        errorCode_descriptor_builder.build();

        FieldSpec.Builder hasResult_descriptor_builder = FieldSpec.builder("hasResult");
        TagBuilder descriptor2 = new TagBuilder();
        descriptor2.setTag(2);
        hasResult_descriptor_builder.withProperty(descriptor2.build());
        hasResult_descriptor_builder.build();

        FieldSpec.Builder isColdCall_descriptor_builder = FieldSpec.builder("isColdCall");
        TagBuilder descriptor3 = new TagBuilder();
        descriptor3.setTag(3);
        isColdCall_descriptor_builder.withProperty(descriptor3.build());
        isColdCall_descriptor_builder.build();

        FieldSpec.Builder imageInfo_descriptor_builder = FieldSpec.builder("imageInfo");
        TagBuilder descriptor4 = new TagBuilder();
        descriptor4.setTag(4);
        imageInfo_descriptor_builder.withProperty(descriptor4.build());
        imageInfo_descriptor_builder.build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        OpaqueKey errorResult = (OpaqueKey) object;
        EncodingContext writer = (EncodingContext) object2;
        throw null;
    }
}
