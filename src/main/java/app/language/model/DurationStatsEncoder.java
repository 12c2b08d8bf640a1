/*
 * Describes a DurationStatsEvent for the Firebase encoders library as three named fields,
 * logEventKey, eventCount and inferenceDurationStats, with tags built once when the class is
 * initialised. Encoding goes through the shared INSTANCE, whose encode method takes the event and
 * an ObjectEncoderContext as plain Objects and casts them.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DurationStatsEncoder implements ObjectEncoder {
    /**
     * With no instance fields, one shared instance serves every caller.
     */
    public static final DurationStatsEncoder INSTANCE = new DurationStatsEncoder();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        FieldSpecBuilder logEventKeyTag = new FieldSpecBuilder();
        // Each field gets the next tag in declaration order, so logEventKey is 1, eventCount is 2
        // and inferenceDurationStats is 3.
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
    public final void encode(Object value, Object context) {
        // The casts throw ClassCastException unless value is a DurationStatsEvent and context an
        // ObjectEncoderContext.
        DurationStatsEvent durationStatsEvent = (DurationStatsEvent) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
