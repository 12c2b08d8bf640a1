/*
 * Encoder exposed as a single INSTANCE. Its static block builds a FieldDescriptor named errorCode,
 * tagged with order 1 through FieldSpecBuilder. encode casts the input to ErrorCodeRecord and the
 * context to ObjectEncoderContext, then throws.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeDescriptor implements ObjectEncoder {
    public static final ErrorCodeDescriptor INSTANCE;

    static {
        ErrorCodeDescriptor instance = new ErrorCodeDescriptor();
        INSTANCE = instance;
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder numberBuilder = new FieldSpecBuilder();
        numberBuilder.setOrder(1);
        builder.withProperty(numberBuilder.build());
        builder.build();
    }

    @Override
    public final void encode(Object input, Object encoderContext) {
        // Because the cast comes first, an input of the wrong type fails with ClassCastException
        // before the throw is reached.
        ErrorCodeRecord value = (ErrorCodeRecord) input;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
