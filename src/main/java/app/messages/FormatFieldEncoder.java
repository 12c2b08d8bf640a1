/*
 * Encoder for ValueKey3 values, shared through one INSTANCE.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class FormatFieldEncoder implements ObjectEncoder {
    public static final FormatFieldEncoder INSTANCE = new FormatFieldEncoder();

    @Override
    public final void encode(Object input, Object encoderContext) {
        ValueKey3 value = (ValueKey3) input;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        // When the class loads it builds a descriptor named "format" whose FieldSpecBuilder
        // property gives it order 1, so the format field is placed first when encoded.
        FieldDescriptor.Builder formatField = FieldDescriptor.builder("format");
        FieldSpecBuilder builder = new FieldSpecBuilder();
        builder.setOrder(1);
        formatField.withProperty(builder.build());
        formatField.build();
    }
}
