/*
 * Encoder for ErrorCodeEvent values, with one descriptor, errorCode, tagged 1 and built during
 * class initialization. encode casts both arguments and then throws a NullPointerException, so no
 * field is written.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ErrorCodeEncoder2 implements ObjectEncoder {
    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

    static {
        FieldDescriptor.Builder builderOf = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder fieldDescriptorBuilder = new FieldSpecBuilder();
        fieldDescriptorBuilder.setOrder(1);
        builderOf.withProperty(fieldDescriptorBuilder.build());
        builderOf.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) {
        // A value of any other type fails here with ClassCastException before the throw is
        // reached.
        ErrorCodeEvent errorCodeEvent = (ErrorCodeEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Encoding of this event type is unsupported and always fails.
        throw null;
    }
}
