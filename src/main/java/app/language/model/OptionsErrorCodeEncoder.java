package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Holds no fields besides INSTANCE, so the one shared instance is enough.
 */
public final class OptionsErrorCodeEncoder implements ObjectEncoder {

    public static final OptionsErrorCodeEncoder INSTANCE = new OptionsErrorCodeEncoder();

    @Override
    public final void encode(Object value, Object encoderContext) {
        ModelMarker modelMarker = (ModelMarker) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        // Field names get order numbers 1 and 2 in the sequence they are listed, with no gaps.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        FieldSpecBuilder fieldSpecA = new FieldSpecBuilder();
        fieldSpecA.setOrder(1);
        builder.withProperty(fieldSpecA.build());
        builder.build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder fieldSpecB = new FieldSpecBuilder();
        fieldSpecB.setOrder(2);
        builder2.withProperty(fieldSpecB.build());
        builder2.build();
    }
}
