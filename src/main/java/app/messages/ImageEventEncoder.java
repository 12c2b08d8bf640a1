package app.messages;

import platform.encoders.EncoderContext;
import platform.encoders.FieldSpec;
import platform.encoders.MediaEngine;

public final class ImageEventEncoder implements MediaEngine {
    public static final ImageEventEncoder INSTANCE = new ImageEventEncoder();

    static {
        FieldSpec.Builder durationMsField = FieldSpec.builder("durationMs");
        ProtoTag durationMsTag = new ProtoTag();
        durationMsTag.tag(1);
        durationMsField.withProperty(durationMsTag.build());
        durationMsField.build();

        FieldSpec.Builder imageSourceField = FieldSpec.builder("imageSource");
        ProtoTag imageSourceTag = new ProtoTag();
        imageSourceTag.tag(2);
        imageSourceField.withProperty(imageSourceTag.build());
        imageSourceField.build();

        FieldSpec.Builder imageFormatField = FieldSpec.builder("imageFormat");
        ProtoTag imageFormatTag = new ProtoTag();
        imageFormatTag.tag(3);
        imageFormatField.withProperty(imageFormatTag.build());
        imageFormatField.build();

        FieldSpec.Builder imageByteSizeField = FieldSpec.builder("imageByteSize");
        ProtoTag imageByteSizeTag = new ProtoTag();
        imageByteSizeTag.tag(4);
        imageByteSizeField.withProperty(imageByteSizeTag.build());
        imageByteSizeField.build();

        FieldSpec.Builder imageWidthField = FieldSpec.builder("imageWidth");
        ProtoTag imageWidthTag = new ProtoTag();
        imageWidthTag.tag(5);
        imageWidthField.withProperty(imageWidthTag.build());
        imageWidthField.build();

        FieldSpec.Builder imageHeightField = FieldSpec.builder("imageHeight");
        ProtoTag imageHeightTag = new ProtoTag();
        imageHeightTag.tag(6);
        imageHeightField.withProperty(imageHeightTag.build());
        imageHeightField.build();

        FieldSpec.Builder rotationDegreesField = FieldSpec.builder("rotationDegrees");
        ProtoTag rotationDegreesTag = new ProtoTag();
        rotationDegreesTag.tag(7);
        rotationDegreesField.withProperty(rotationDegreesTag.build());
        rotationDegreesField.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ReservedMarker event = (ReservedMarker) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
