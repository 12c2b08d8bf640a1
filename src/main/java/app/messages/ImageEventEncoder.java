/*
 * Firebase ObjectEncoder for an image event record, which arrives as a ReservedMarker, with seven
 * fields: durationMs, imageSource, imageFormat, imageByteSize, imageWidth, imageHeight and
 * rotationDegrees. When the class loads, the static block builds one FieldDescriptor for each
 * field and tags it, through FieldSpecBuilder, with an order number from 1 to 7 that fixes the
 * field's position. encode casts its two arguments to the event type and to an
 * ObjectEncoderContext.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ImageEventEncoder implements ObjectEncoder {
    public static final ImageEventEncoder INSTANCE = new ImageEventEncoder();

    static {
        // Each descriptor takes three steps: a builder from the field name, a property carrying
        // its order tag, then build; the same pattern repeats for orders 1 through 7.
        FieldDescriptor.Builder durationMsField = FieldDescriptor.builder("durationMs");
        FieldSpecBuilder durationMsTag = new FieldSpecBuilder();
        durationMsTag.setOrder(1);
        durationMsField.withProperty(durationMsTag.build());
        durationMsField.build();

        FieldDescriptor.Builder imageSourceField = FieldDescriptor.builder("imageSource");
        FieldSpecBuilder imageSourceTag = new FieldSpecBuilder();
        imageSourceTag.setOrder(2);
        imageSourceField.withProperty(imageSourceTag.build());
        imageSourceField.build();

        FieldDescriptor.Builder imageFormatField = FieldDescriptor.builder("imageFormat");
        FieldSpecBuilder imageFormatTag = new FieldSpecBuilder();
        imageFormatTag.setOrder(3);
        imageFormatField.withProperty(imageFormatTag.build());
        imageFormatField.build();

        FieldDescriptor.Builder imageByteSizeField = FieldDescriptor.builder("imageByteSize");
        FieldSpecBuilder imageByteSizeTag = new FieldSpecBuilder();
        imageByteSizeTag.setOrder(4);
        imageByteSizeField.withProperty(imageByteSizeTag.build());
        imageByteSizeField.build();

        FieldDescriptor.Builder imageWidthField = FieldDescriptor.builder("imageWidth");
        FieldSpecBuilder imageWidthTag = new FieldSpecBuilder();
        imageWidthTag.setOrder(5);
        imageWidthField.withProperty(imageWidthTag.build());
        imageWidthField.build();

        FieldDescriptor.Builder imageHeightField = FieldDescriptor.builder("imageHeight");
        FieldSpecBuilder imageHeightTag = new FieldSpecBuilder();
        imageHeightTag.setOrder(6);
        imageHeightField.withProperty(imageHeightTag.build());
        imageHeightField.build();

        FieldDescriptor.Builder rotationDegreesField = FieldDescriptor.builder("rotationDegrees");
        FieldSpecBuilder rotationDegreesTag = new FieldSpecBuilder();
        rotationDegreesTag.setOrder(7);
        rotationDegreesField.withProperty(rotationDegreesTag.build());
        rotationDegreesField.build();
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A value of any other type makes this cast throw ClassCastException before anything is
        // encoded.
        ReservedMarker event = (ReservedMarker) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
