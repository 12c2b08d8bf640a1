package app.messages;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MetricsDescriptors implements ObjectEncoder {
    public static final MetricsDescriptors INSTANCE = new MetricsDescriptors();

    // Builds the field descriptors with their protobuf tags.
    static {
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        AtProtobuf logEventKeyTag = new AtProtobuf();
        logEventKeyTag.tag(1);
        logEventKey.withProperty(logEventKeyTag.build());
        logEventKey.build();
        FieldDescriptor.Builder eventCount = FieldDescriptor.builder("eventCount");
        AtProtobuf eventCountTag = new AtProtobuf();
        eventCountTag.tag(2);
        eventCount.withProperty(eventCountTag.build());
        eventCount.build();
        FieldDescriptor.Builder inferenceDurationStats = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf inferenceDurationStatsTag = new AtProtobuf();
        inferenceDurationStatsTag.tag(3);
        inferenceDurationStats.withProperty(inferenceDurationStatsTag.build());
        inferenceDurationStats.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        AggregatedLogEvent event = (AggregatedLogEvent) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
