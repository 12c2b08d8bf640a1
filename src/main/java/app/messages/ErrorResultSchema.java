/*
 * ObjectEncoder for an OpaqueKey value, describing four fields in tag order: errorCode 1,
 * hasResult 2, isColdCall 3 and imageInfo 4. The static initializer creates the shared INSTANCE
 * first, then builds each descriptor from a field name plus a FieldSpecBuilder property that
 * carries the order. encode receives the value and an ObjectEncoderContext as plain Objects and
 * casts both.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ErrorResultSchema implements ObjectEncoder {
    public static final ErrorResultSchema INSTANCE;

    // Builds each field descriptor with its numbered tag.
    static {
        INSTANCE = new ErrorResultSchema();
        FieldDescriptor.Builder errorCode_descriptor_builder = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder descriptor = new FieldSpecBuilder();
        // Order numbers are distinct across the four fields here; reusing a number would give two
        // fields the same tag.
        descriptor.setOrder(1);
        errorCode_descriptor_builder.withProperty(descriptor.build());
        errorCode_descriptor_builder.build();

        FieldDescriptor.Builder hasResult_descriptor_builder = FieldDescriptor.builder("hasResult");
        FieldSpecBuilder descriptor2 = new FieldSpecBuilder();
        descriptor2.setOrder(2);
        hasResult_descriptor_builder.withProperty(descriptor2.build());
        hasResult_descriptor_builder.build();

        FieldDescriptor.Builder isColdCall_descriptor_builder = FieldDescriptor.builder("isColdCall");
        FieldSpecBuilder descriptor3 = new FieldSpecBuilder();
        descriptor3.setOrder(3);
        isColdCall_descriptor_builder.withProperty(descriptor3.build());
        isColdCall_descriptor_builder.build();

        FieldDescriptor.Builder imageInfo_descriptor_builder = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder descriptor4 = new FieldSpecBuilder();
        descriptor4.setOrder(4);
        imageInfo_descriptor_builder.withProperty(descriptor4.build());
        imageInfo_descriptor_builder.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // Passing anything other than an OpaqueKey throws ClassCastException here.
        OpaqueKey errorResult = (OpaqueKey) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        throw null;
    }
}
