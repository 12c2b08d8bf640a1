package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventTypeDescriptor implements ObjectEncoder {
    public static final EventTypeDescriptor INSTANCE = new EventTypeDescriptor();

    // Field descriptors are built for their tags but not kept.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("eventType");
        AtProtobuf propertyBuilder = new AtProtobuf();
        propertyBuilder.tag(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        AtProtobuf propertyBuilder2 = new AtProtobuf();
        propertyBuilder2.tag(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        ErrorEvent errorEvent = (ErrorEvent) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
