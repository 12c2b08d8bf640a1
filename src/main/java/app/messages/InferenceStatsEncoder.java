package app.messages;

import app.encoders.EncoderContext;
import app.encoders.FieldSpec;
import app.encoders.ValueEncoder;

public final class InferenceStatsEncoder implements ValueEncoder {
  public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

  // Builds the field descriptors with their tags.
  static {
    FieldSpec.Builder logEventKey = FieldSpec.builder("logEventKey");
    TagBuilder logEventKeyTag = new TagBuilder();
    logEventKeyTag.setTag(1);
    logEventKey.withProperty(logEventKeyTag.build());
    logEventKey.build();
    FieldSpec.Builder eventCount = FieldSpec.builder("eventCount");
    TagBuilder eventCountTag = new TagBuilder();
    eventCountTag.setTag(2);
    eventCount.withProperty(eventCountTag.build());
    eventCount.build();
    FieldSpec.Builder inferenceDurationStats = FieldSpec.builder("inferenceDurationStats");
    TagBuilder inferenceDurationStatsTag = new TagBuilder();
    inferenceDurationStatsTag.setTag(3);
    inferenceDurationStats.withProperty(inferenceDurationStatsTag.build());
    inferenceDurationStats.build();
  }

  @Override
  public final void encode(Object input, Object output) {
    EventSchemaHelper inferenceStats = (EventSchemaHelper) input;
    EncoderContext encoderContext = (EncoderContext) output;
    throw null;
  }
}
