/*
 * Holds per-class object and value encoder tables plus a fallback, and turns an object into bytes
 * by running a fresh ProtobufEncoder over an in-memory buffer on each encode call. The constructor
 * keeps the maps it is given rather than copying them; EncoderRegistryBuilder.build hands in its
 * own copies.
 */
package app.ads.config.model;

import app.language.model.ProtobufEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class EncoderRegistry {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public EncoderRegistry(Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
    public final byte[] encode(Object obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new ProtobufEncoder(bytes, objectEncoders, valueEncoders, fallbackEncoder).encodeWithRegisteredEncoder(obj);
        } catch (IOException ignored) {
            // ByteArrayOutputStream shouldn't throw IOExceptions
        }
        // Returns whatever reached the buffer, including after a swallowed IOException.
        return bytes.toByteArray();
    }
}
