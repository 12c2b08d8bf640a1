package app.messages;

import app.encoding.EncodingContext;
import app.encoding.FieldSpec;
import app.encoding.ValueEncoder;

public final class DetectorOptionsSchema implements ValueEncoder {
    public static final DetectorOptionsSchema INSTANCE;

    // Builds each field descriptor with its numbered tag.
    static {
        INSTANCE = new DetectorOptionsSchema();
        FieldSpec.Builder detectorOptions_descriptor_builder = FieldSpec.builder("detectorOptions");
        TagBuilder descriptor = new TagBuilder();
        descriptor.setTag(1);
        detectorOptions_descriptor_builder.withProperty(descriptor.build());
        detectorOptions_descriptor_builder.build();

        FieldSpec.Builder eventType_descriptor_builder = FieldSpec.builder("eventType");
        TagBuilder descriptor2 = new TagBuilder();
        descriptor2.setTag(2);
        eventType_descriptor_builder.withProperty(descriptor2.build());
        eventType_descriptor_builder.build();

        FieldSpec.Builder errorCode_descriptor_builder = FieldSpec.builder("errorCode");
        TagBuilder descriptor3 = new TagBuilder();
        descriptor3.setTag(3);
        errorCode_descriptor_builder.withProperty(descriptor3.build());
        errorCode_descriptor_builder.build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        MessageStubA logEvent = (MessageStubA) object;
        EncodingContext writer = (EncodingContext) object2;
        throw null;
    }
}
