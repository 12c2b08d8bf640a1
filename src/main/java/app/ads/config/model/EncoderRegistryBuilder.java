/*
 * Collects encoders per class through the EncoderConfig callbacks and snapshots them into an
 * EncoderRegistry. A class sits in at most one of the two tables: registering either kind removes
 * the other kind for that class, so the latest registration wins. build copies both maps, so later
 * registrations leave an already built registry unchanged.
 */
package app.ads.config.model;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistryBuilder implements EncoderConfig {
    public static final int DEFAULT_TAG;
    public static final ObjectEncoder<Object> DEFAULT_FALLBACK = UnsupportedTypeEncoder.INSTANCE;

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    /**
     * Final, so every registry this builder produces gets DEFAULT_FALLBACK.
     */
    public final ObjectEncoder<Object> fallbackEncoder = DEFAULT_FALLBACK;

    static {
        DEFAULT_TAG = 0;
    }

    public EncoderRegistryBuilder() {}

    @Override
    public final EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }

    @Override
    public final EncoderConfig registerEncoder(Class clazz, ValueEncoder encoder) {
        valueEncoders.put(clazz, encoder);
        objectEncoders.remove(clazz);
        return this;
    }

    public final EncoderRegistry build() {
        return new EncoderRegistry(new HashMap<>(objectEncoders), new HashMap<>(valueEncoders), fallbackEncoder);
    }
}
