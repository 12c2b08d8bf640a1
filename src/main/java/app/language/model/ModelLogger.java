/*
 * Wraps a ResultBuilder together with a source number and a LanguageRequestBuilder of client
 * metadata, and turns the built log event into bytes. Callers may swap the metadata or set options
 * on the wrapped builder and then call toBytes. toBytes stamps the metadata into the ResultBuilder
 * as client info before encoding, so metadata changes must come before that call.
 */
package app.language.model;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import app.auth.parcel.Preconditions;

import java.io.UnsupportedEncodingException;

/**
 * Collects the client info of a log event and serializes the event, as JSON for source 0 and as
 * proto bytes otherwise.
 */
public final class ModelLogger {

  public final ResultBuilder logger;
  public final int source;
  public LanguageRequestBuilder metadata = new LanguageRequestBuilder();

  public ModelLogger(ResultBuilder logger, int source) {
    this.logger = logger;
    SdkInitializer.initialize();
    this.source = source;
  }

  public static ModelLogger forLogger(ResultBuilder logger) {
    return new ModelLogger(logger, 0);
  }

  /**
   * Builds a logger with source 1, where forLogger uses 0.
   */
  public static ModelLogger forLoggerWithSource(ResultBuilder logger, int mlSdkInstanceId) {
    return new ModelLogger(logger, 1);
  }

  public final int getSource() {
    return source;
  }

  public final String getModelPath() {
    // Returns the metadata's model path when the metadata is non-null and the path is non-empty;
    // otherwise it returns the literal NA, for example when no metadata was set.
    ModelInfo detectorOptions = logger.build().getMetadata();
    if (detectorOptions != null && !StringUtils.isNullOrEmpty(detectorOptions.getModelPath())) {
      String modelPath = detectorOptions.getModelPath();
      Preconditions.checkNotEmpty(modelPath);
      return modelPath;
    }
    return "NA";
  }

  public final byte[] toBytes(int logSourceLoggerLogRequest, boolean z) {
    // Cached is true only for request type 0; verbose is forced to false before the metadata is
    // built into client info.
    metadata.setCached(logSourceLoggerLogRequest == 0);
    metadata.setVerbose(Boolean.valueOf(false));
    logger.setClientInfo(metadata.build());
    try {
      SdkInitializer.initialize();
      // Type 0 encodes as JSON with null fields omitted and returns UTF-8 bytes; any other value
      // goes through an EncoderRegistry configured by ProtoConfig.
      if (logSourceLoggerLogRequest == 0) {
        ModelComponents components = logger.build();
        JsonDataEncoderBuilder jsonEncoderBuilder = new JsonDataEncoderBuilder();
        jsonEncoderBuilder.configureWith(ProtoConfig.INSTANCE);
        jsonEncoderBuilder.ignoreNullValues(true);
        return jsonEncoderBuilder.build().encode(components).getBytes("utf-8");
      }
      ModelComponents components = logger.build();
      EncoderRegistry builder = new EncoderRegistry();
      ProtoConfig.INSTANCE.configure(builder);
      return builder.build().encode(components);
    } catch (UnsupportedEncodingException e) {
      throw new UnsupportedOperationException(
          "Failed to covert logging to UTF-8 byte array", e
      );

    }
  }

  public final ModelLogger addEventListener(EventListener Log) {
    logger.setOptions(Log);
    return this;
  }

  public final ModelLogger setMetadata(LanguageRequestBuilder details) {
    this.metadata = details;
    return this;
  }
}
