/*
 * ObjectEncoder for a ValueKey2 value, describing imageFormat, originalImageSize and
 * compressedImageSize with tags 1, 2 and 3. The static block creates INSTANCE before it builds the
 * descriptors, and class initialization finishes before other code can read INSTANCE. encode casts
 * the value to ValueKey2 and the context to ObjectEncoderContext.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ImageFormatSchema implements ObjectEncoder {
    public static final ImageFormatSchema INSTANCE;

    // Builds each field descriptor with its numbered tag.
    static {
        INSTANCE = new ImageFormatSchema();
        FieldDescriptor.Builder imageFormat_descriptor_builder = FieldDescriptor.builder("imageFormat");
        FieldSpecBuilder descriptor = new FieldSpecBuilder();
        descriptor.setOrder(1);
        imageFormat_descriptor_builder.withProperty(descriptor.build());
        imageFormat_descriptor_builder.build();

        FieldDescriptor.Builder originalImageSize_descriptor_builder = FieldDescriptor.builder("originalImageSize");
        FieldSpecBuilder descriptor2 = new FieldSpecBuilder();
        descriptor2.setOrder(2);
        originalImageSize_descriptor_builder.withProperty(descriptor2.build());
        originalImageSize_descriptor_builder.build();

        // Tags follow declaration order, so the compressed size is tag 3, after the original size
        // at 2.
        FieldDescriptor.Builder compressedImageSize_descriptor_builder = FieldDescriptor.builder("compressedImageSize");
        FieldSpecBuilder descriptor3 = new FieldSpecBuilder();
        descriptor3.setOrder(3);
        compressedImageSize_descriptor_builder.withProperty(descriptor3.build());
        compressedImageSize_descriptor_builder.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        ValueKey2 key = (ValueKey2) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        throw null;
    }
}
