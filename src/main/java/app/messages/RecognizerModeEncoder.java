package app.messages;

import com.google.firebase.encoders.proto.AtProtobuf;
public final class RecognizerModeEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final RecognizerModeEncoder INSTANCE = new RecognizerModeEncoder();

    static {
        com.google.firebase.encoders.FieldDescriptor.Builder builder = com.google.firebase.encoders.FieldDescriptor.builder("recognizerMode");
        AtProtobuf propertyBuilder = new AtProtobuf();
        propertyBuilder.tag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        com.google.firebase.encoders.FieldDescriptor.Builder builder2 = com.google.firebase.encoders.FieldDescriptor.builder("languageOptions");
        AtProtobuf propertyBuilder2 = new AtProtobuf();
        propertyBuilder2.tag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
    }

    @Override
    public final void encode(Object encodable, Object objectEncoderContext) {
        EventDescriptorF descriptorF = (EventDescriptorF) encodable;
        com.google.firebase.encoders.ObjectEncoderContext encoder = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
