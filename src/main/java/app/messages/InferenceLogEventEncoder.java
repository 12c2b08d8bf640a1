package app.messages;

import com.google.firebase.encoders.proto.AtProtobuf;
public final class InferenceLogEventEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

    static {
        com.google.firebase.encoders.FieldDescriptor.Builder builder = com.google.firebase.encoders.FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf propertyBuilder = new AtProtobuf();
        propertyBuilder.tag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        com.google.firebase.encoders.FieldDescriptor.Builder builder2 = com.google.firebase.encoders.FieldDescriptor.builder("options");
        AtProtobuf propertyBuilder2 = new AtProtobuf();
        propertyBuilder2.tag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        com.google.firebase.encoders.FieldDescriptor.Builder builder3 = com.google.firebase.encoders.FieldDescriptor.builder("imageInfo");
        AtProtobuf propertyBuilder3 = new AtProtobuf();
        propertyBuilder3.tag(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }

    @Override
    public final void encode(Object encodable, Object objectEncoderContext) {
        MetadataHolder metadataHolder = (MetadataHolder) encodable;
        com.google.firebase.encoders.ObjectEncoderContext encoder = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
