package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class InferenceLogEventEncoderConfig implements ObjectEncoder {
    public static final InferenceLogEventEncoderConfig INSTANCE = new InferenceLogEventEncoderConfig();

    // The descriptors are built but not kept.
    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        AtProtobuf tagBuilder = new AtProtobuf();
        tagBuilder.tag(1);
        builder.withProperty(tagBuilder.build());
        builder.build();
        FieldDescriptor.Builder ev = FieldDescriptor.builder("eventCount");
        AtProtobuf txB = new AtProtobuf();
        txB.tag(2);
        ev.withProperty(txB.build());
        ev.build();
        FieldDescriptor.Builder td = FieldDescriptor.builder("inferenceDurationStats");
        AtProtobuf tagBuilder0 = new AtProtobuf();
        tagBuilder0.tag(3);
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
