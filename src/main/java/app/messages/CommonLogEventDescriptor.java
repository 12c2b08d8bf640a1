package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CommonLogEventDescriptor implements ObjectEncoder {
    public static final CommonLogEventDescriptor INSTANCE = new CommonLogEventDescriptor();

    // Field descriptors are built for their tags but not kept.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf propertyBuilder = new AtProtobuf();
        propertyBuilder.tag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("options");
        AtProtobuf propertyBuilder2 = new AtProtobuf();
        propertyBuilder2.tag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("imageInfo");
        AtProtobuf propertyBuilder3 = new AtProtobuf();
        propertyBuilder3.tag(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        TokenHolder tokenHolder = (TokenHolder) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
