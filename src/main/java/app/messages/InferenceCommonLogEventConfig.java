package app.messages;

import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

public final class InferenceCommonLogEventConfig implements ObjectEncoder {
    public static final InferenceCommonLogEventConfig INSTANCE = new InferenceCommonLogEventConfig();
    // The descriptors are built but not kept.
    static {
        FieldDescriptor.Builder ev = FieldDescriptor.builder("inferenceCommonLogEvent");
        TagBuilder builder = new TagBuilder();
        builder.setTag(1);
        ev.withProperty(builder.build());
        ev.build();
        FieldDescriptor.Builder txB = FieldDescriptor.builder("options");
        TagBuilder ts = new TagBuilder();
        ts.setTag(2);
        txB.withProperty(ts.build());
        txB.build();
        FieldDescriptor.Builder inferenceOptions = FieldDescriptor.builder("imageInfo");
        TagBuilder builder0 = new TagBuilder();
        builder0.setTag(3);
        inferenceOptions.withProperty(builder0.build());
        inferenceOptions.build();
    }

    @Override
    public final void encode(Object obj, Object obj0) {
        InferenceCommonLogEvent logEvent = (InferenceCommonLogEvent)obj;
        ObjectEncoderContext writer = (ObjectEncoderContext)obj0;
        throw null;
    }
}
