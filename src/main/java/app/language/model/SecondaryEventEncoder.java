/*
 * Declares the secondary inference-statistics encoder in the language model package.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Singleton ObjectEncoder for SecondaryInferenceStatsEvent, reached through INSTANCE. Loading the
 * class builds the same three FieldDescriptors as the inference encoder, logEventKey, eventCount
 * and inferenceDurationStats, each with a FieldSpecBuilder order of 1, 2 or 3 and the default
 * integer encoding.
 */
public final class SecondaryEventEncoder implements ObjectEncoder<SecondaryInferenceStatsEvent> {
    public static final SecondaryEventEncoder INSTANCE = new SecondaryEventEncoder();

    // The field descriptors are built but not kept.
    static {
        FieldDescriptor.builder("logEventKey")
            .withProperty(
                new FieldSpecBuilder().setOrder(1).build()
            ).build();

        FieldDescriptor.builder("eventCount")
            .withProperty(
                new FieldSpecBuilder().setOrder(2).build()
            ).build();

        FieldDescriptor.builder("inferenceDurationStats")
            .withProperty(
                new FieldSpecBuilder().setOrder(3).build()
            ).build();
    }

    @Override
    public final void encode(SecondaryInferenceStatsEvent value,
                       ObjectEncoderContext out) {

        throw null;
    }
}
