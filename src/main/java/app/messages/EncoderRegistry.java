package app.messages;

import app.lib.encoding.encoders.OneofEncoder;
import app.lib.encoding.encoders.ValueEncoder;
import app.lib.encoding.encoders.config.Configurator;
import java.util.HashMap;
import java.util.Map;

public final class EncoderRegistry implements Configurator {
    public static final int VERSION = 0;
    public static final ValueEncoder<Object> DEFAULT_ENCODER = DefaultEncoder.INSTANCE;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public final Map<Class<?>, OneofEncoder<?>> oneofEncoders = new HashMap<>();

    public final ValueEncoder<Object> fallbackEncoder = DEFAULT_ENCODER;

    @Override
    public final Configurator registerEncoder(Class type, ValueEncoder encoder) {
        valueEncoders.put(type, encoder);
        oneofEncoders.remove(type);
        return this;
    }

    public final MessageEncoder build() {
        return new MessageEncoder(new HashMap<>(valueEncoders), new HashMap<>(oneofEncoders), fallbackEncoder);
    }
}
