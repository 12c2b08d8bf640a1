package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ErrorResultSchema implements ObjectEncoder {
    public static final ErrorResultSchema INSTANCE;

    // Builds each field descriptor with its numbered tag.
    static {
        INSTANCE = new ErrorResultSchema();
        FieldDescriptor.Builder errorCode_descriptor_builder = FieldDescriptor.builder("errorCode");
        AtProtobuf descriptor = new AtProtobuf();
        descriptor.tag(1);
        errorCode_descriptor_builder.withProperty(descriptor.build());
        errorCode_descriptor_builder.build();

        FieldDescriptor.Builder hasResult_descriptor_builder = FieldDescriptor.builder("hasResult");
        AtProtobuf descriptor2 = new AtProtobuf();
        descriptor2.tag(2);
        hasResult_descriptor_builder.withProperty(descriptor2.build());
        hasResult_descriptor_builder.build();

        FieldDescriptor.Builder isColdCall_descriptor_builder = FieldDescriptor.builder("isColdCall");
        AtProtobuf descriptor3 = new AtProtobuf();
        descriptor3.tag(3);
        isColdCall_descriptor_builder.withProperty(descriptor3.build());
        isColdCall_descriptor_builder.build();

        FieldDescriptor.Builder imageInfo_descriptor_builder = FieldDescriptor.builder("imageInfo");
        AtProtobuf descriptor4 = new AtProtobuf();
        descriptor4.tag(4);
        imageInfo_descriptor_builder.withProperty(descriptor4.build());
        imageInfo_descriptor_builder.build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        OpaqueKey errorResult = (OpaqueKey) object;
        ObjectEncoderContext writer = (ObjectEncoderContext) object2;
        throw null;
    }
}
