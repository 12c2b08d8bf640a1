/*
 * Encoder for InferenceStats objects. Its static block declares three fields: logEventKey with
 * order 1, eventCount with order 2 and inferenceDurationStats with order 3. Each descriptor is
 * made by naming a builder, setting the order on a spec and attaching that spec with withProperty.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/*
 * Describes the encoded fields of InferenceStats.
 */
public final class InferenceStatsEncoder implements ObjectEncoder {

    /**
     * Shared single instance; the encoder has no mutable fields.
     */
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    static {
        // Orders run 1, 2, 3 in the order the fields appear below.
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        FieldSpecBuilder logEventKeySpec = new FieldSpecBuilder();
        logEventKeySpec.setOrder(1);
        logEventKey.withProperty(logEventKeySpec.build());
        logEventKey.build();
        FieldDescriptor.Builder eventCount = FieldDescriptor.builder("eventCount");
        FieldSpecBuilder eventCountSpec = new FieldSpecBuilder();
        eventCountSpec.setOrder(2);
        eventCount.withProperty(eventCountSpec.build());
        eventCount.build();
        FieldDescriptor.Builder inferenceDurationStats = FieldDescriptor.builder("inferenceDurationStats");
        FieldSpecBuilder inferenceDurationStatsSpec = new FieldSpecBuilder();
        inferenceDurationStatsSpec.setOrder(3);
        inferenceDurationStats.withProperty(inferenceDurationStatsSpec.build());
        inferenceDurationStats.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // Any value that is not InferenceStats throws ClassCastException here.
        InferenceStats stats = (InferenceStats)value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
        throw null;
    }
}
