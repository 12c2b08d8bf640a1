/*
 * Object encoder singleton for ReservedEncoderA values. Loading the class builds three field
 * descriptors, logEventKey, eventCount and inferenceDurationStats, numbered 1 to 3 in that order.
 * encode receives the value together with an ObjectEncoderContext.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventDescriptor implements ObjectEncoder {
    public static final LogEventDescriptor INSTANCE = new LogEventDescriptor();

    // Field descriptors are built for their tags but not kept.
    static {
        // Each number reaches its descriptor as a property built by a fresh FieldSpecBuilder,
        // which is attached before build is called.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        FieldSpecBuilder propertyBuilder = new FieldSpecBuilder();
        propertyBuilder.setOrder(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventCount");
        FieldSpecBuilder propertyBuilder2 = new FieldSpecBuilder();
        propertyBuilder2.setOrder(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("inferenceDurationStats");
        FieldSpecBuilder propertyBuilder3 = new FieldSpecBuilder();
        propertyBuilder3.setOrder(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        // Both casts raise ClassCastException for a value that is not a ReservedEncoderA or a
        // context that is not an ObjectEncoderContext.
        ReservedEncoderA reservedEncoderA = (ReservedEncoderA) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
