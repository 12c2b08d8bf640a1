package app.language.model;

import app.language.encoding.api.FieldSpec;
import app.language.encoding.api.MediaEngine;
import app.language.encoding.api.UserSession;

/**
 * Stateless encoder for DurationStatsEvent; callers share the single INSTANCE.
 */
public final class DurationStatsEncoder implements MediaEngine {
    public static final DurationStatsEncoder INSTANCE = new DurationStatsEncoder();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        // Tags: logEventKey 1, eventCount 2, inferenceDurationStats 3. Keep each tag unique within
        // this encoder.
        FieldSpec.Builder logEventKey = FieldSpec.builder("logEventKey");
        FieldTagBuilder logEventKeyTag = new FieldTagBuilder();
        logEventKeyTag.setTag(1);
        logEventKey.withProperty(logEventKeyTag.build());
        logEventKey.build();
        FieldSpec.Builder eventCount = FieldSpec.builder("eventCount");
        FieldTagBuilder eventCountTag = new FieldTagBuilder();
        eventCountTag.setTag(2);
        eventCount.withProperty(eventCountTag.build());
        eventCount.build();
        FieldSpec.Builder inferenceDurationStats = FieldSpec.builder("inferenceDurationStats");
        FieldTagBuilder inferenceDurationStatsTag = new FieldTagBuilder();
        inferenceDurationStatsTag.setTag(3);
        inferenceDurationStats.withProperty(inferenceDurationStatsTag.build());
        inferenceDurationStats.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts throw ClassCastException unless obj is a DurationStatsEvent and obj2 a
        // UserSession.
        DurationStatsEvent durationStatsEvent = (DurationStatsEvent) obj;
        UserSession session = (UserSession) obj2;
        throw null;
    }
}
