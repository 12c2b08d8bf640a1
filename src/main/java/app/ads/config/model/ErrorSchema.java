/*
 * Sets up a shared ObjectEncoder for ErrorInfo values. When the class loads, it builds one
 * FieldDescriptor per field, each tagged with its order number through a FieldSpecBuilder
 * property, and encode casts its two arguments to the model and context types.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

/**
 * Field layout of an {@link ErrorInfo}: errorSpace (1) and errorCode (2).
 */
public final class ErrorSchema implements ObjectEncoder {

    /**
     * Single shared instance; the class has no instance fields, so one encoder can be handed out
     * for every ErrorInfo.
     */
    public static final ErrorSchema INSTANCE = new ErrorSchema();

    static {
        final FieldDescriptor.Builder error_space =
                FieldDescriptor.builder("errorSpace");
        final FieldSpecBuilder error_space_Builder = new FieldSpecBuilder();
        // The order set here (1) goes into the property attached to the errorSpace descriptor; the
        // errorCode block below repeats the same steps with 2.
        error_space_Builder.setOrder(1);
        error_space.withProperty(error_space_Builder.build());
        error_space.build();

        final FieldDescriptor.Builder error_code =
                FieldDescriptor.builder("errorCode");
        final FieldSpecBuilder error_code_Builder = new FieldSpecBuilder();
        error_code_Builder.setOrder(2);
        error_code.withProperty(error_code_Builder.build());
        error_code.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // Throws ClassCastException if value is not an ErrorInfo or context is not an
        // ObjectEncoderContext.
        final ErrorInfo errorInfo = (ErrorInfo) value;
        final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}
