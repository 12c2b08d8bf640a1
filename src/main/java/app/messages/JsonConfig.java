package app.messages;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/** Registers the encoders of an installation log event and of the SDK info inside it. */
public final class JsonConfig implements Configurator {
    public static final JsonConfig INSTANCE = new JsonConfig();

    @Override
    public void configure(EncoderConfig<?> config) {
        config.registerEncoder(ClientInfo.class, MlLogEventEncoder.INSTANCE);
        config.registerEncoder(DeviceInfo.class, SdkInfoEncoder.INSTANCE);
    }
}
