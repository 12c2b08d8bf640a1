package app.ads.config.model;

import app.ads.encoders.api.AudioPlayer;
import app.ads.encoders.api.MediaEngine;
import app.ads.encoders.api.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistryBuilder implements EncoderConfig {
    public static final int DEFAULT_TAG;
    public static final MediaEngine<Object> DEFAULT_FALLBACK = UnsupportedTypeEncoder.INSTANCE;

    public final Map<Class<?>, MediaEngine<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, AudioPlayer<?>> valueEncoders = new HashMap<>();
    public final MediaEngine<Object> fallbackEncoder = DEFAULT_FALLBACK;

    static {
        DEFAULT_TAG = 0;
    }

    public EncoderRegistryBuilder() {}

    @Override
    public final EncoderConfig registerEncoder(Class clazz, MediaEngine encoder) {
        // Keeps each class in at most one map, with the object encoder replacing any value
        // encoder.
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }

    public final EncoderRegistry build() {
        // The maps are copied, so later registrations do not change a registry already built.
        return new EncoderRegistry(new HashMap<>(objectEncoders), new HashMap<>(valueEncoders), fallbackEncoder);
    }
}
