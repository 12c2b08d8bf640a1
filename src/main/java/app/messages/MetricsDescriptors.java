/*
 * ObjectEncoder for AggregatedLogEvent values, shared through INSTANCE. The static initializer
 * describes three fields, logEventKey, eventCount and inferenceDurationStats, and gives each a
 * FieldSpecBuilder property with order 1, 2 and 3 in that sequence. encode casts its two arguments
 * to AggregatedLogEvent and ObjectEncoderContext.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MetricsDescriptors implements ObjectEncoder {
    public static final MetricsDescriptors INSTANCE = new MetricsDescriptors();

    // Builds the field descriptors with their protobuf tags.
    static {
        // Each of the three fields follows one pattern: a named FieldDescriptor builder, then a
        // FieldSpecBuilder whose order is set, that spec attached as a property, and finally
        // build.
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        FieldSpecBuilder logEventKeyTag = new FieldSpecBuilder();
        logEventKeyTag.setOrder(1);
        logEventKey.withProperty(logEventKeyTag.build());
        logEventKey.build();
        FieldDescriptor.Builder eventCount = FieldDescriptor.builder("eventCount");
        FieldSpecBuilder eventCountTag = new FieldSpecBuilder();
        eventCountTag.setOrder(2);
        eventCount.withProperty(eventCountTag.build());
        eventCount.build();
        FieldDescriptor.Builder inferenceDurationStats = FieldDescriptor.builder("inferenceDurationStats");
        FieldSpecBuilder inferenceDurationStatsTag = new FieldSpecBuilder();
        inferenceDurationStatsTag.setOrder(3);
        inferenceDurationStats.withProperty(inferenceDurationStatsTag.build());
        inferenceDurationStats.build();
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // These casts throw ClassCastException when value or encoderContext has another type.
        AggregatedLogEvent event = (AggregatedLogEvent) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
