package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventDescriptor implements ObjectEncoder {
    public static final LogEventDescriptor INSTANCE = new LogEventDescriptor();

    // Field descriptors are built for their tags but not kept.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        PropertyBuilder propertyBuilder = new PropertyBuilder();
        propertyBuilder.setTag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventCount");
        PropertyBuilder propertyBuilder2 = new PropertyBuilder();
        propertyBuilder2.setTag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("inferenceDurationStats");
        PropertyBuilder propertyBuilder3 = new PropertyBuilder();
        propertyBuilder3.setTag(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        ReservedEncoderA reservedEncoderA = (ReservedEncoderA) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
