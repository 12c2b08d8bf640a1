/*
 * Implements the Firebase ObjectEncoder interface for InferenceStats values through a single
 * shared INSTANCE, created by the field initializer before the static block runs. encode casts its
 * arguments to the stats object and an ObjectEncoderContext. The static block builds three field
 * descriptors named logEventKey, eventCount and inferenceDurationStats, each with a property of
 * order 1, 2 and 3 in that sequence.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class InferenceStatsEncoder2 implements ObjectEncoder {
    public static final InferenceStatsEncoder2 INSTANCE = new InferenceStatsEncoder2();

    @Override
    public final void encode(final Object o, final Object ctx) {
        // A non-null o that is not an InferenceStats, or a ctx that is not an
        // ObjectEncoderContext, makes these casts throw ClassCastException.
        final InferenceStats inferenceStats = (InferenceStats)o;
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext)ctx;
        throw null;
    }

    static {
        final FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        final FieldSpecBuilder propertyBuilder = new FieldSpecBuilder();
        propertyBuilder.setOrder(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        final FieldDescriptor.Builder builder2 = FieldDescriptor.builder("eventCount");
        final FieldSpecBuilder propertyBuilder2 = new FieldSpecBuilder();
        propertyBuilder2.setOrder(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        final FieldDescriptor.Builder builder3 = FieldDescriptor.builder("inferenceDurationStats");
        final FieldSpecBuilder propertyBuilder3 = new FieldSpecBuilder();
        propertyBuilder3.setOrder(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }
}
