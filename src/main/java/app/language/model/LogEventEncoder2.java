/*
 * Singleton Firebase ObjectEncoder for EventConstants values. Its static initializer builds three
 * FieldDescriptors: logEventKey with order 1, eventCount with order 2 and inferenceDurationStats
 * with order 3. Each descriptor gets a property from a separate FieldSpecBuilder.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventEncoder2 implements ObjectEncoder {

    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A value that is not an EventConstants, or a context that is not an ObjectEncoderContext,
        // raises ClassCastException at these casts.
        EventConstants eventConstants = (EventConstants) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        FieldSpecBuilder fieldSpecA = new FieldSpecBuilder();
        // The order numbers follow declaration order, 1, 2 and 3, and each is set before its spec
        // is built.
        fieldSpecA.setOrder(1);
        builder.withProperty(fieldSpecA.build());
        builder.build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventCount");
        FieldSpecBuilder fieldSpecB = new FieldSpecBuilder();
        fieldSpecB.setOrder(2);
        builder2.withProperty(fieldSpecB.build());
        builder2.build();

        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("inferenceDurationStats");
        FieldSpecBuilder fieldSpecC = new FieldSpecBuilder();
        fieldSpecC.setOrder(3);
        builder3.withProperty(fieldSpecC.build());
        builder3.build();
    }
}
