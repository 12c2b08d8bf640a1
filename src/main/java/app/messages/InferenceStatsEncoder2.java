package app.messages;

import app.encoders.EncoderContext;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;

public final class InferenceStatsEncoder2 implements ObjectEncoder {
    public static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();

    @Override
    public final void encode(final Object o, final Object ctx) {
        final InferenceStats inferenceStats = (InferenceStats)o;
        final EncoderContext encoderContext = (EncoderContext)ctx;
        throw null;
    }

    static {
        final FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        final PropertyBuilder propertyBuilder = new PropertyBuilder();
        propertyBuilder.setTag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        final FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventCount");
        final PropertyBuilder propertyBuilder2 = new PropertyBuilder();
        propertyBuilder2.setTag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        final FieldDescriptor.Builder builder3 = FieldDescriptor.builder("inferenceDurationStats");
        final PropertyBuilder propertyBuilder3 = new PropertyBuilder();
        propertyBuilder3.setTag(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }
}
