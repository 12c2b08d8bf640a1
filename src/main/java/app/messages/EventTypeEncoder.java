package app.messages;

import com.google.firebase.encoders.proto.AtProtobuf;
public final class EventTypeEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final EventTypeEncoder INSTANCE = new EventTypeEncoder();

    static {
        com.google.firebase.encoders.FieldDescriptor.Builder builder = com.google.firebase.encoders.FieldDescriptor.builder("eventType");
        AtProtobuf propertyBuilder = new AtProtobuf();
        propertyBuilder.tag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        com.google.firebase.encoders.FieldDescriptor.Builder builder2 = com.google.firebase.encoders.FieldDescriptor.builder("errorCode");
        AtProtobuf propertyBuilder2 = new AtProtobuf();
        propertyBuilder2.tag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
    }

    @Override
    public final void encode(Object encodable, Object objectEncoderContext) {
        EventDescriptorE descriptorE = (EventDescriptorE) encodable;
        com.google.firebase.encoders.ObjectEncoderContext encoder = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
