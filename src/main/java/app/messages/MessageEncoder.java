package app.messages;

import app.lib.encoding.encoders.OneofEncoder;
import app.lib.encoding.encoders.ValueEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class MessageEncoder {
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final Map<Class<?>, OneofEncoder<?>> oneofEncoders;
    public final ValueEncoder<Object> fallbackEncoder;

    public MessageEncoder(Map<Class<?>, ValueEncoder<?>> valueEncoders, Map<Class<?>, OneofEncoder<?>> oneofEncoders, ValueEncoder<Object> objectValueEncoder) {
        this.valueEncoders = valueEncoders;
        this.oneofEncoders = oneofEncoders;
        this.fallbackEncoder = objectValueEncoder;
    }

    public final byte[] encode(Object object) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            new StreamEncoder(output, valueEncoders, oneofEncoders, fallbackEncoder)
                    .encode(object);
        } catch (IOException ignored) {
            // ignored: the bytes written so far are returned
        }
        return output.toByteArray();
    }
}
