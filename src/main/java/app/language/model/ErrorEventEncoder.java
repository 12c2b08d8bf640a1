/*
 * Singleton ObjectEncoder for ErrorLogEvent values, reached through INSTANCE. When the class
 * loads, its static block builds three FieldDescriptors, options, eventType and errorCode, each
 * given a FieldOrder from FieldSpecBuilder with orders 1, 2 and 3 and the default integer
 * encoding.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ErrorEventEncoder implements ObjectEncoder<ErrorLogEvent> {
    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    // The field descriptors are built but not kept.
    static {
        // Each descriptor gets a fresh FieldSpecBuilder, so its order number is set on its own and
        // nothing here checks the three for clashes.
        FieldDescriptor.builder("options")
                .withProperty(
                        new FieldSpecBuilder().setOrder(1).build()
                ).build();

        FieldDescriptor.builder("eventType")
                .withProperty(
                        new FieldSpecBuilder().setOrder(2).build()
                ).build();

        FieldDescriptor.builder("errorCode")
                .withProperty(
                        new FieldSpecBuilder().setOrder(3).build()
                ).build();
    }

    @Override
    public final void encode(ErrorLogEvent value,
                             ObjectEncoderContext out) {

        throw null;
    }
}
