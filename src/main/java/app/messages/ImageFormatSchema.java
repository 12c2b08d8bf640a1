package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ImageFormatSchema implements ObjectEncoder {
    public static final ImageFormatSchema INSTANCE;

    // Builds each field descriptor with its numbered tag.
    static {
        INSTANCE = new ImageFormatSchema();
        FieldDescriptor.Builder imageFormat_descriptor_builder = FieldDescriptor.builder("imageFormat");
        AtProtobuf descriptor = new AtProtobuf();
        descriptor.tag(1);
        imageFormat_descriptor_builder.withProperty(descriptor.build());
        imageFormat_descriptor_builder.build();

        FieldDescriptor.Builder originalImageSize_descriptor_builder = FieldDescriptor.builder("originalImageSize");
        AtProtobuf descriptor2 = new AtProtobuf();
        descriptor2.tag(2);
        originalImageSize_descriptor_builder.withProperty(descriptor2.build());
        originalImageSize_descriptor_builder.build();

        FieldDescriptor.Builder compressedImageSize_descriptor_builder = FieldDescriptor.builder("compressedImageSize");
        AtProtobuf descriptor3 = new AtProtobuf();
        descriptor3.tag(3);
        compressedImageSize_descriptor_builder.withProperty(descriptor3.build());
        compressedImageSize_descriptor_builder.build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        ValueKey2 key = (ValueKey2) object;
        ObjectEncoderContext writer = (ObjectEncoderContext) object2;
        throw null;
    }
}
