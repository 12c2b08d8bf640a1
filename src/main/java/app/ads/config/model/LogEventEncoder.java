/*
 * Collects one log record in a LogEventBuilder and serializes it to bytes. ModelManager fills it
 * through withDetails, withOptions and withLogEvent, then a ResultCallback2 calls loadBytes.
 * loadBytes copies the current request parameters into the record's app info and encodes the
 * record either as UTF-8 JSON or through the binary encoder registry. getLibraryName reads the
 * model source back from the built record.
 */
package app.ads.config.model;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import app.auth.parcel.Preconditions;
import app.language.model.SdkInitializer;
import com.google.common.base.Strings;


import java.io.UnsupportedEncodingException;

public final class LogEventEncoder implements LogSink {
    /**
     * withOptions replaces this builder wholesale; loadBytes overwrites its JSON-logging and
     * clearcut flags before building it.
     */
    public RequestParamsBuilder request = new RequestParamsBuilder();
    public final LogEventBuilder builder;

    /**
     * The int argument is never read; SdkInitializer.initialize runs here and again at each
     * loadBytes.
     */
    public LogEventEncoder(LogEventBuilder logEventBuilder, int unused) {
        this.builder = logEventBuilder;
        SdkInitializer.initialize();
    }

    public static LogSink of(LogEventBuilder logEventBuilder) {
        return new LogEventEncoder(logEventBuilder, 0);
    }

    public static LogSink create() {
        return of(new LogEventBuilder());
    }

    @Override // app.ads.config.model.LogSink
    public final LogSink withLogEvent(LogEvent logEvent) {
        this.builder.setMetadata(logEvent);
        return this;
    }

    @Override // app.ads.config.model.LogSink
    public final String getLibraryName() {
        // Builds the whole record just to read its app info, and returns "NA" when that info or
        // its model source is null or empty.
        RemoteModelInfo modelInfo = this.builder.build().getAppInfo();
        if (modelInfo != null && !Strings.isNullOrEmpty(modelInfo.getModelSource())) {
            String modelSource = modelInfo.getModelSource();
            Preconditions.checkNotNull(modelSource);
            return modelSource;
        }
        return "NA";
    }

    @Override // app.ads.config.model.LogSink
    public final byte[] loadBytes(int format, boolean debugMode) {
        // Format 0 selects JSON and also marks the request as JSON logging. Any other value selects
        // the binary encoder.
        this.request.setIsJsonLogging(format == 0);
        this.request.setIsClearcutClient(Boolean.FALSE);
        // The request is built at this point, so withOptions must be called before loadBytes for
        // its values to reach the record.
        this.builder.setAppInfo(this.request.build());
        try {
            SdkInitializer.initialize();
            if (format == 0) {
                ModelLogRecord logProto = this.builder.build();
                JsonDataEncoderBuilder jsonEncoderBuilder = new JsonDataEncoderBuilder();
                jsonEncoderBuilder.configureWith(LogConfigs.DEFAULT);
                // Null fields are left out of the JSON output instead of being written as null.
                jsonEncoderBuilder.ignoreNullValues(true);
                // getBytes(String) declares the checked exception handled below, although UTF-8 is
                // always available on the platform.
                return jsonEncoderBuilder.build().encode(logProto).getBytes("utf-8");
            }
            // A format of 1, for example, reaches this point and yields the registry's binary
            // encoding of the same record.
            ModelLogRecord logProto2 = this.builder.build();
            EncoderRegistryBuilder encoderRegistryBuilder = new EncoderRegistryBuilder();
            LogConfigs.DEFAULT.configure(encoderRegistryBuilder);
            return encoderRegistryBuilder.build().encode(logProto2);
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override // app.ads.config.model.LogSink
    public final LogSink withDetails(ModelDetail eventType) {
        this.builder.setDetail(eventType);
        return this;
    }

    @Override // app.ads.config.model.LogSink
    public final LogSink withOptions(RequestParamsBuilder requestParamsBuilder) {
        this.request = requestParamsBuilder;
        return this;
    }
}
