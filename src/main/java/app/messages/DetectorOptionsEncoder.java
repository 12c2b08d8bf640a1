/*
 * Implements the Firebase ObjectEncoder interface for EmptyMessage values and is reached through
 * the shared INSTANCE. encode casts its two arguments to the message and an ObjectEncoderContext.
 * The static block creates INSTANCE first. It then builds three field descriptors named
 * inferenceCommonLogEvent, imageInfo and detectorOptions, each carrying a property built with
 * order 1, 2 and 3 in that sequence.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class DetectorOptionsEncoder implements ObjectEncoder {
    public static final DetectorOptionsEncoder INSTANCE;

    @Override
    public final void encode(final Object o, final Object ctx) {
        // A non-null o that is not an EmptyMessage, or a ctx that is not an ObjectEncoderContext,
        // makes these casts throw ClassCastException.
        final EmptyMessage emptyMessage = (EmptyMessage)o;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext)ctx;
        throw null;
    }

    static {
        INSTANCE = new DetectorOptionsEncoder();
        final FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        final FieldSpecBuilder propertyBuilder = new FieldSpecBuilder();
        propertyBuilder.setOrder(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        final FieldDescriptor.Builder builder2 = FieldDescriptor.builder("imageInfo");
        final FieldSpecBuilder propertyBuilder2 = new FieldSpecBuilder();
        propertyBuilder2.setOrder(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        final FieldDescriptor.Builder builder3 = FieldDescriptor.builder("detectorOptions");
        final FieldSpecBuilder propertyBuilder3 = new FieldSpecBuilder();
        propertyBuilder3.setOrder(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }
}
