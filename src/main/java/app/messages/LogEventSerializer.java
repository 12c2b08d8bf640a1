/*
 * Turns the ClientInfo event held by a ClientInfoBuilder into bytes, either as UTF-8 JSON text or
 * in the binary form built by EncoderRegistry. Callers set options and an extension through
 * chained setters that return this serializer, then call toBytes, which rebuilds the event from
 * the settings before encoding it.
 */
package app.messages;

import app.auth.parcel.Preconditions;
import app.language.model.EncoderRegistry;
import app.language.model.SdkInitializer;
import com.google.common.base.Strings;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import java.io.UnsupportedEncodingException;

public final class LogEventSerializer {
    public final ClientInfoBuilder source;
    public LogOptionsBuilder settings = new LogOptionsBuilder();

    public static LogEventSerializer of(ClientInfoBuilder source) {
        return new LogEventSerializer(source);
    }

    public LogEventSerializer(ClientInfoBuilder source) {
        this.source = source;
    }

    public LogEventSerializer setSettings(LogOptionsBuilder settings) {
        this.settings = settings;
        return this;
    }

    public LogEventSerializer setExtension(LocationData extension) {
        source.setExtension(extension);

        return this;
    }

    /**
     * Returns the app version from the event metadata, or an empty string when the metadata is
     * null or its version is null or empty.
     */
    public String getLogName() {
        DeviceInfo metadata = source.getEvent().getMetadata();
        if (metadata != null && !Strings.isNullOrEmpty(metadata.getAppVersion())) {
            String appVersion = metadata.getAppVersion();
            Preconditions.checkNotNull(appVersion);
            return appVersion;
        }
        return "";
    }

    public byte[] toBytes(int version, boolean shouldCleanLabels) {

        // The settings are applied and the event rebuilt before encoding because both encoders
        // read source.getEvent(). For example, toBytes(0, true) sets enabled and debug and
        // produces JSON, while toBytes(2, false) clears both and produces binary output.
        settings.setEnabled(version == 0);
        settings.setDebug(shouldCleanLabels);
        source.setEvent(settings.build());

        try {
            SdkInitializer.initialize();
            if(version == 0) {
                return new JsonDataEncoderBuilder()
                        .configureWith(JsonConfig.INSTANCE)
                        .ignoreNullValues(true)
                        .build().encode(source.getEvent()).getBytes("utf-8");
            } else {
                ClientInfo event = source.getEvent();
                EncoderRegistry protoBuilder = new EncoderRegistry();
                JsonConfig.INSTANCE.configure(protoBuilder);
                return protoBuilder.build().encode(event);
            }
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }
}
