package app.messages;

import app.encoders.EncoderContext;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;

public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder INSTANCE;

    @Override
    public final void encode(final Object o, final Object ctx) {
        final EmptyMessage emptyMessage = (EmptyMessage)o;
        final EncoderContext encoderContext = (EncoderContext)ctx;
        throw null;
    }

    static {
        INSTANCE = new DetectorOptionsEncoder();
        final FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final PropertyBuilder propertyBuilder = new PropertyBuilder();
        propertyBuilder.setTag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        final FieldDescriptor.Builder builder2 = FieldDescriptor.builder("imageInfo");
        final PropertyBuilder propertyBuilder2 = new PropertyBuilder();
        propertyBuilder2.setTag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        final FieldDescriptor.Builder builder3 = FieldDescriptor.builder("detectorOptions");
        final PropertyBuilder propertyBuilder3 = new PropertyBuilder();
        propertyBuilder3.setTag(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }
}
