package app.messages;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class InferenceLogEventEncoderConfig implements ObjectEncoder {
    public static final InferenceLogEventEncoderConfig INSTANCE = new InferenceLogEventEncoderConfig();

    // The descriptors are built but not kept.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        TagBuilder tagBuilder = new TagBuilder();
        tagBuilder.setTag(1);
        builder.withProperty(tagBuilder.build());
        builder.build();
        FieldDescriptor.Builder ev = FieldDescriptor.builder("eventCount");
        TagBuilder txB = new TagBuilder();
        txB.setTag(2);
        ev.withProperty(txB.build());
        ev.build();
        FieldDescriptor.Builder td = FieldDescriptor.builder("inferenceDurationStats");
        TagBuilder tagBuilder0 = new TagBuilder();
        tagBuilder0.setTag(3);
        td.withProperty(tagBuilder0.build());
        td.build();
    }
    public final void encode(Object obj, Object obj0)
    {
        InferenceLogEvent inferenceLogEvent = (InferenceLogEvent)obj;
        ObjectEncoderContext dataWriter = (ObjectEncoderContext)obj0;
        throw null;
    }
}
