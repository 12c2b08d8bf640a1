package app.messages;

import app.auth.parcel.Preconditions;
import app.encoders.json.JsonDataEncoderBuilder;
import java.io.UnsupportedEncodingException;

public final class LogEventSerializer {
    public final LogSource source;
    public LogOptionsBuilder settings = new LogOptionsBuilder();

    public static LogEventSerializer of(LogSource source) {
        return new LogEventSerializer(source);
    }

    public LogEventSerializer(LogSource source) {
        this.source = source;
    }

    public LogEventSerializer setSettings(LogOptionsBuilder settings) {
        this.settings = settings;
        return this;
    }

    public LogEventSerializer setExtension(Extension extension) {
        source.setExtension(extension);

        return this;
    }

    public String getLogName() {
        DeviceInfo metadata = source.getEvent().getMetadata();
        if (metadata != null && !StringChecks.isNullOrEmpty(metadata.getAppVersion())) {
            String appVersion = metadata.getAppVersion();
            Preconditions.checkNotNull(appVersion);
            return appVersion;
        }
        return "";
    }

    public byte[] toBytes(int version, boolean shouldCleanLabels) {

        settings.setEnabled(version == 0);
        settings.setDebug(shouldCleanLabels);
        source.setEvent(settings.build());

        try {
            EncodingSetup.prepare();
            if(version == 0) {
                return new JsonDataEncoderBuilder()
                        .configureWith(JsonConfig.INSTANCE)
                        .ignoreNullValues(true)
                        .build().encode(source.getEvent()).getBytes("utf-8");
            } else {
                ClientInfo event = source.getEvent();
                ProtoEncoderBuilder protoBuilder = new ProtoEncoderBuilder();
                JsonConfig.INSTANCE.configure(protoBuilder);
                return protoBuilder.build().encode(event);
            }
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }
}
