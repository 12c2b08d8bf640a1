/*
 * Singleton Firebase ObjectEncoder for PlaceholderTypeSixB values. Its static initializer builds
 * an errorCode FieldDescriptor that carries a property from FieldSpecBuilder with order 1.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder2 implements ObjectEncoder {

    public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

    @Override
    public final void encode(Object value, Object encoderContext) {
        // Both arguments arrive untyped, so any other value type, or a context that is not an
        // ObjectEncoderContext, raises ClassCastException here.
        PlaceholderTypeSixB placeholder = (PlaceholderTypeSixB) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder fieldSpecA = new FieldSpecBuilder();
        fieldSpecA.setOrder(1);
        builder.withProperty(fieldSpecA.build());
        builder.build();
    }
}
