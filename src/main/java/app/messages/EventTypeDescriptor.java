/*
 * Object encoder singleton for ErrorEvent values. Loading the class builds two field descriptors,
 * eventType numbered 1 and errorCode numbered 2. encode receives the event together with an
 * ObjectEncoderContext.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventTypeDescriptor implements ObjectEncoder {
    public static final EventTypeDescriptor INSTANCE = new EventTypeDescriptor();

    // Field descriptors are built for their tags but not kept.
    static {
        // The number is attached as a property built by a fresh FieldSpecBuilder before the
        // descriptor is built.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("eventType");
        FieldSpecBuilder propertyBuilder = new FieldSpecBuilder();
        propertyBuilder.setOrder(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder propertyBuilder2 = new FieldSpecBuilder();
        propertyBuilder2.setOrder(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        // Both casts raise ClassCastException for a value that is not an ErrorEvent or a context
        // that is not an ObjectEncoderContext.
        ErrorEvent errorEvent = (ErrorEvent) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
