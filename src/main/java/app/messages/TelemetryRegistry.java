package app.messages;

import app.sdk.support.encoders.Encoder;
import app.sdk.support.encoders.EncoderContext;
import app.sdk.support.encoders.SchemaFactory;

public final class TelemetryRegistry implements Encoder {
    public static final TelemetryRegistry INSTANCE = new TelemetryRegistry();

    static {
        SchemaFactory.FieldBuilder f = SchemaFactory.of("inferenceCommonLogEvent");
        PropertyBuilder b = new PropertyBuilder();
        b.setTag(1);
        f.withProperty(b.build());
        f.build();


        f = SchemaFactory.of("imageInfo");
        b = new PropertyBuilder();
        b.setTag(2);
        f.withProperty(b.build());
        f.build();


        f = SchemaFactory.of("recognizerOptions");
        b = new PropertyBuilder();
        b.setTag(3);
        f.withProperty(b.build());
        f.build();
    }

    @Override
    public final void configure(Object s, Object ctx) {
        StateHolder s1 = (StateHolder) s;
        EncoderContext c = (EncoderContext) ctx;

        // Always fails with a NullPointerException.
        throw null;
    }
}
