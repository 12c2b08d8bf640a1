/*
 * ObjectEncoder for a log event whose descriptors name three fields, detectorOptions, eventType
 * and errorCode, tagged 1 to 3 in that order. The static block runs once at class load: it first
 * creates the shared INSTANCE, then builds each descriptor. encode takes both arguments as plain
 * Objects and casts them to MessageStubA and ObjectEncoderContext.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class DetectorOptionsSchema implements ObjectEncoder {
    public static final DetectorOptionsSchema INSTANCE;

    // Builds each field descriptor with its numbered tag.
    static {
        INSTANCE = new DetectorOptionsSchema();
        // Each descriptor takes the same three steps: start a builder by field name, attach a
        // FieldSpecBuilder property carrying the order number, then build.
        FieldDescriptor.Builder detectorOptions_descriptor_builder = FieldDescriptor.builder("detectorOptions");
        FieldSpecBuilder descriptor = new FieldSpecBuilder();
        descriptor.setOrder(1);
        detectorOptions_descriptor_builder.withProperty(descriptor.build());
        detectorOptions_descriptor_builder.build();

        FieldDescriptor.Builder eventType_descriptor_builder = FieldDescriptor.builder("eventType");
        FieldSpecBuilder descriptor2 = new FieldSpecBuilder();
        descriptor2.setOrder(2);
        eventType_descriptor_builder.withProperty(descriptor2.build());
        eventType_descriptor_builder.build();

        FieldDescriptor.Builder errorCode_descriptor_builder = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder descriptor3 = new FieldSpecBuilder();
        descriptor3.setOrder(3);
        errorCode_descriptor_builder.withProperty(descriptor3.build());
        errorCode_descriptor_builder.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a MessageStubA throws ClassCastException at this cast.
        MessageStubA logEvent = (MessageStubA) value;
        ObjectEncoderContext writer = (ObjectEncoderContext) context;
        throw null;
    }
}
