package app.messages;

import app.encoding.EncodingContext;
import app.encoding.FieldSpec;
import app.encoding.ValueEncoder;

public final class ImageFormatSchema implements ValueEncoder {
    public static final ImageFormatSchema INSTANCE;

    // Builds each field descriptor with its numbered tag.
    static {
        INSTANCE = new ImageFormatSchema();
        FieldSpec.Builder imageFormat_descriptor_builder = FieldSpec.builder("imageFormat");
        TagBuilder descriptor = new TagBuilder();
        descriptor.setTag(1);
        imageFormat_descriptor_builder.withProperty(descriptor.build());
        imageFormat_descriptor_builder.build();

        FieldSpec.Builder originalImageSize_descriptor_builder = FieldSpec.builder("originalImageSize");
        TagBuilder descriptor2 = new TagBuilder();
        descriptor2.setTag(2);
        originalImageSize_descriptor_builder.withProperty(descriptor2.build());
        originalImageSize_descriptor_builder.build();

        FieldSpec.Builder compressedImageSize_descriptor_builder = FieldSpec.builder("compressedImageSize");
        TagBuilder descriptor3 = new TagBuilder();
        descriptor3.setTag(3);
        compressedImageSize_descriptor_builder.withProperty(descriptor3.build());
        compressedImageSize_descriptor_builder.build();
    }

    @Override
    public final void encode(Object object, Object object2) {
        ValueKey2 key = (ValueKey2) object;
        EncodingContext writer = (EncodingContext) object2;
        throw null;
    }
}
