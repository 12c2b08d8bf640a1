/*
 * Firebase ObjectEncoder shared through a single static instance. At class load it builds three
 * field descriptors: logEventKey, eventCount and inferenceDurationStats, with orders 1, 2 and 3
 * attached through FieldSpecBuilder. encode first casts the value to EmptyHolder2 and the context
 * to ObjectEncoderContext.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LogEventEncoder2 implements ObjectEncoder {
    public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();

    static {
        // Each descriptor goes through the same steps: name it, attach an order annotation as a
        // property, then build.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        FieldSpecBuilder annotation = new FieldSpecBuilder();
        annotation.setOrder(1);
        builder.withProperty(annotation.build());
        builder.build();

        FieldDescriptor.Builder builder1 = FieldDescriptor.builder("eventCount");
        FieldSpecBuilder annotation1 = new FieldSpecBuilder();
        annotation1.setOrder(2);
        builder1.withProperty(annotation1.build());
        builder1.build();

        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("inferenceDurationStats");
        FieldSpecBuilder annotation2 = new FieldSpecBuilder();
        annotation2.setOrder(3);
        builder2.withProperty(annotation2.build());
        builder2.build();
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The cast raises ClassCastException for a value of any other type.
        EmptyHolder2 emptyHolder2 = (EmptyHolder2) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
