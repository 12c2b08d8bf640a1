/*
 * Singleton ObjectEncoder whose static block builds three field descriptors when the class loads.
 * encode casts its two arguments to StateHolder and ObjectEncoderContext.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class TelemetryRegistry implements ObjectEncoder {
    public static final TelemetryRegistry INSTANCE = new TelemetryRegistry();

    static {
        // Each descriptor pairs a field name with a FieldSpecBuilder property, using orders 1, 2
        // and 3 in turn and reusing the f and b variables.
        FieldDescriptor.Builder f = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder b = new FieldSpecBuilder();
        b.setOrder(1);
        f.withProperty(b.build());
        f.build();


        f = FieldDescriptor.builder("imageInfo");
        b = new FieldSpecBuilder();
        b.setOrder(2);
        f.withProperty(b.build());
        f.build();


        f = FieldDescriptor.builder("recognizerOptions");
        b = new FieldSpecBuilder();
        b.setOrder(3);
        f.withProperty(b.build());
        f.build();
    }

    @Override
    public final void encode(Object s, Object ctx) {
        // Arguments of the wrong type throw ClassCastException at these casts, before the throw
        // below is reached.
        StateHolder s1 = (StateHolder) s;
        ObjectEncoderContext c = (ObjectEncoderContext) ctx;

        // Always fails with a NullPointerException.
        throw null;
    }
}
