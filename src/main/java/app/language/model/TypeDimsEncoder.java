/*
 * Singleton Firebase ObjectEncoder for ValueHolder2 values. Its static initializer builds two
 * FieldDescriptors, type with order 1 and dims with order 2. Each one carries a property from its
 * own FieldSpecBuilder.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TypeDimsEncoder implements ObjectEncoder {

    public static final TypeDimsEncoder INSTANCE = new TypeDimsEncoder();

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A value that is not a ValueHolder2, or a context that is not an ObjectEncoderContext,
        // raises ClassCastException at these casts.
        ValueHolder2 valueHolder = (ValueHolder2) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("type");
        FieldSpecBuilder fieldSpecA = new FieldSpecBuilder();
        fieldSpecA.setOrder(1);
        builder.withProperty(fieldSpecA.build());
        builder.build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("dims");
        FieldSpecBuilder fieldSpecB = new FieldSpecBuilder();
        fieldSpecB.setOrder(2);
        builder2.withProperty(fieldSpecB.build());
        builder2.build();
    }
}
