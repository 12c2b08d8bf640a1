package app.messages;

import app.encoders.EncoderContext;
import app.encoders.FieldInfo;
import app.encoders.ValueEncoder;

public final class LogEventEncoder implements ValueEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        FieldInfo.Builder logEventKey = FieldInfo.builder("logEventKey");
        TagBuilder logEventKeyTag = new TagBuilder();
        logEventKeyTag.setTag(1);
        logEventKey.addProperty(logEventKeyTag.build());
        logEventKey.build();
        FieldInfo.Builder eventCount = FieldInfo.builder("eventCount");
        TagBuilder eventCountTag = new TagBuilder();
        eventCountTag.setTag(2);
        eventCount.addProperty(eventCountTag.build());
        eventCount.build();
        FieldInfo.Builder inferenceDurationStats = FieldInfo.builder("inferenceDurationStats");
        TagBuilder inferenceDurationStatsTag = new TagBuilder();
        inferenceDurationStatsTag.setTag(3);
        inferenceDurationStats.addProperty(inferenceDurationStatsTag.build());
        inferenceDurationStats.build();
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        final ReservedHolder reservedHolder = (ReservedHolder) o;
        final EncoderContext objectEncoderContext = (EncoderContext) o2;
        throw null;
    }
}
