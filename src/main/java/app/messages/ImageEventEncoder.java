package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class ImageEventEncoder implements ObjectEncoder {
    public static final ImageEventEncoder INSTANCE = new ImageEventEncoder();

    static {
        FieldDescriptor.Builder durationMsField = FieldDescriptor.builder("durationMs");
        AtProtobuf durationMsTag = new AtProtobuf();
        durationMsTag.tag(1);
        durationMsField.withProperty(durationMsTag.build());
        durationMsField.build();

        FieldDescriptor.Builder imageSourceField = FieldDescriptor.builder("imageSource");
        AtProtobuf imageSourceTag = new AtProtobuf();
        imageSourceTag.tag(2);
        imageSourceField.withProperty(imageSourceTag.build());
        imageSourceField.build();

        FieldDescriptor.Builder imageFormatField = FieldDescriptor.builder("imageFormat");
        AtProtobuf imageFormatTag = new AtProtobuf();
        imageFormatTag.tag(3);
        imageFormatField.withProperty(imageFormatTag.build());
        imageFormatField.build();

        FieldDescriptor.Builder imageByteSizeField = FieldDescriptor.builder("imageByteSize");
        AtProtobuf imageByteSizeTag = new AtProtobuf();
        imageByteSizeTag.tag(4);
        imageByteSizeField.withProperty(imageByteSizeTag.build());
        imageByteSizeField.build();

        FieldDescriptor.Builder imageWidthField = FieldDescriptor.builder("imageWidth");
        AtProtobuf imageWidthTag = new AtProtobuf();
        imageWidthTag.tag(5);
        imageWidthField.withProperty(imageWidthTag.build());
        imageWidthField.build();

        FieldDescriptor.Builder imageHeightField = FieldDescriptor.builder("imageHeight");
        AtProtobuf imageHeightTag = new AtProtobuf();
        imageHeightTag.tag(6);
        imageHeightField.withProperty(imageHeightTag.build());
        imageHeightField.build();

        FieldDescriptor.Builder rotationDegreesField = FieldDescriptor.builder("rotationDegrees");
        AtProtobuf rotationDegreesTag = new AtProtobuf();
        rotationDegreesTag.tag(7);
        rotationDegreesField.withProperty(rotationDegreesTag.build());
        rotationDegreesField.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ReservedMarker event = (ReservedMarker) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
