package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder INSTANCE;

    @Override
    public final void encode(final Object o, final Object ctx) {
        final EmptyMessage emptyMessage = (EmptyMessage)o;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext)ctx;
        throw null;
    }

    static {
        INSTANCE = new DetectorOptionsEncoder();
        final FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final AtProtobuf propertyBuilder = new AtProtobuf();
        propertyBuilder.tag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        final FieldDescriptor.Builder builder2 = FieldDescriptor.builder("imageInfo");
        final AtProtobuf propertyBuilder2 = new AtProtobuf();
        propertyBuilder2.tag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        final FieldDescriptor.Builder builder3 = FieldDescriptor.builder("detectorOptions");
        final AtProtobuf propertyBuilder3 = new AtProtobuf();
        propertyBuilder3.tag(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }
}
