/*
 * Gathers per-class encoders for the Firebase encoders library and snapshots them into a
 * MessageEncoder. A class sits in at most one of the two maps, so the latest registration for it
 * decides which kind of encoder is used. The fallback is fixed to UnknownTypeEncoder.INSTANCE.
 */
package app.messages;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import app.language.model.UnknownTypeEncoder;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements EncoderConfig {
    public static final int VERSION = 0;
    public static final ObjectEncoder<Object> DEFAULT_ENCODER = UnknownTypeEncoder.INSTANCE;
    public final Map<Class<?>, ObjectEncoder<?>> valueEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> oneofEncoders = new HashMap<>();

    public final ObjectEncoder<Object> fallbackEncoder = DEFAULT_ENCODER;

    @Override
    public final EncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
        valueEncoders.put(type, encoder);
        // Removing the type from the other map keeps the two maps disjoint.
        oneofEncoders.remove(type);
        return this;
    }

    @Override
    public final EncoderConfig registerEncoder(Class type, ValueEncoder encoder) {
        oneofEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }

    public final MessageEncoder build() {
        // The maps are copied, so later registrations don't change an encoder that was already
        // built; the encoder objects themselves are shared.
        return new MessageEncoder(new HashMap<>(valueEncoders), new HashMap<>(oneofEncoders), fallbackEncoder);
    }
}
