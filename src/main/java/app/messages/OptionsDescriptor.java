/*
 * Encoder exposed as a single INSTANCE for OptionsErrorRecord values. Its static block builds two
 * FieldDescriptors: options with order 1 and errorCode with order 2, each through its own
 * FieldSpecBuilder. encode casts its arguments to the record type and to ObjectEncoderContext,
 * then throws.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OptionsDescriptor implements ObjectEncoder {
    public static final OptionsDescriptor INSTANCE;

    static {
        OptionsDescriptor instance = new OptionsDescriptor();
        INSTANCE = instance;
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        FieldSpecBuilder numberBuilder = new FieldSpecBuilder();
        numberBuilder.setOrder(1);
        builder.withProperty(numberBuilder.build());
        builder.build();
        FieldDescriptor.Builder secondBuilder = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder secondNumberBuilder = new FieldSpecBuilder();
        secondNumberBuilder.setOrder(2);
        secondBuilder.withProperty(secondNumberBuilder.build());
        secondBuilder.build();
    }

    @Override
    public final void encode(Object input, Object encoderContext) {
        // An input that is not an OptionsErrorRecord fails here with ClassCastException.
        OptionsErrorRecord value = (OptionsErrorRecord) input;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
