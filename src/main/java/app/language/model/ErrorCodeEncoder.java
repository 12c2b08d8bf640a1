/*
 * Declares an object encoder for ErrorCodeData values; its static initializer builds a descriptor
 * for one field, errorCode, with order 1, following the same builder steps as the other encoders
 * here.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorCodeEncoder implements ObjectEncoder {

    public static final ErrorCodeEncoder instance = new ErrorCodeEncoder();

    @Override
    public final void encode(Object value, Object context) {
        ErrorCodeData errorCode = (ErrorCodeData)value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        throw null;
    }

    static {

        // The steps are the same as in the other encoders: name the field, attach a property
        // carrying the order, then build.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(1);
        builder.withProperty(fieldSpecBuilder.build());
        // The built descriptor is not kept.
        builder.build();
    }
}
