package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class TelemetryRegistry implements ObjectEncoder {
    public static final TelemetryRegistry INSTANCE = new TelemetryRegistry();

    static {
        FieldDescriptor.Builder f = FieldDescriptor.builder("inferenceCommonLogEvent");
        AtProtobuf b = new AtProtobuf();
        b.tag(1);
        f.withProperty(b.build());
        f.build();


        f = FieldDescriptor.builder("imageInfo");
        b = new AtProtobuf();
        b.tag(2);
        f.withProperty(b.build());
        f.build();


        f = FieldDescriptor.builder("recognizerOptions");
        b = new AtProtobuf();
        b.tag(3);
        f.withProperty(b.build());
        f.build();
    }

    @Override
    public final void configure(Object s, Object ctx) {
        StateHolder s1 = (StateHolder) s;
        ObjectEncoderContext c = (ObjectEncoderContext) ctx;

        // Always fails with a NullPointerException.
        throw null;
    }
}
