/*
 * Declares an ObjectEncoder for InferenceLog, shared through the INSTANCE singleton. Its static
 * initialiser builds field descriptors named logEventKey, eventCount and inferenceDurationStats,
 * each given a FieldSpecBuilder property.
 */
package app.ads.config.model;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;

public final class InferenceLogEncoder implements ObjectEncoder<InferenceLog> {
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();

    static {
        // The orders passed to setOrder run 1, 2, 3 in the same sequence the three fields are
        // declared.
        FieldDescriptor.Builder logEventKey = FieldDescriptor.builder("logEventKey");
        logEventKey.withProperty(new FieldSpecBuilder().setOrder(1).build());
        logEventKey.build();
        FieldDescriptor.Builder eventCount = FieldDescriptor.builder("eventCount");
        eventCount.withProperty(new FieldSpecBuilder().setOrder(2).build());
        eventCount.build();
        FieldDescriptor.Builder inferenceDurationStats = FieldDescriptor.builder("inferenceDurationStats");
        inferenceDurationStats.withProperty(new FieldSpecBuilder().setOrder(3).build());
        inferenceDurationStats.build();
    }

    @Override
    public final void encode(InferenceLog obj, ObjectEncoderContext ctx) {
        throw null;
    }
}
