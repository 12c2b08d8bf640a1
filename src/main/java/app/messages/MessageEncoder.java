/*
 * Serializes an object to bytes by running a new ProtobufEncoder over an in-memory stream. It uses
 * the encoder maps and fallback passed in, normally from EncoderRegistry.build.
 */
package app.messages;

import app.language.model.ProtobufEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class MessageEncoder {
    public final Map<Class<?>, ObjectEncoder<?>> valueEncoders;
    public final Map<Class<?>, ValueEncoder<?>> oneofEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public MessageEncoder(Map<Class<?>, ObjectEncoder<?>> valueEncoders, Map<Class<?>, ValueEncoder<?>> oneofEncoders, ObjectEncoder<Object> objectValueEncoder) {
        this.valueEncoders = valueEncoders;
        this.oneofEncoders = oneofEncoders;
        this.fallbackEncoder = objectValueEncoder;
    }

    public final byte[] encode(Object object) {
        // toByteArray later returns a copy, so each call gets its own array.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            // A fresh ProtobufEncoder per call keeps encoder state from carrying between calls;
            // only the maps are shared.
            new ProtobufEncoder(output, valueEncoders, oneofEncoders, fallbackEncoder)
                    .encodeWithRegisteredEncoder(object);
        } catch (IOException ignored) {
            // ignored: the bytes written so far are returned
        }
        return output.toByteArray();
    }
}
