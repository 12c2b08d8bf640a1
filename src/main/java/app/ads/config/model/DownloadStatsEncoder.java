/*
 * Writes a LogEvent into a Firebase ObjectEncoderContext as seven named fields. The static block
 * builds one FieldDescriptor per field, tags each with an order from 1 to 7 through
 * FieldSpecBuilder, and stores it in a public static final field. encode then casts its arguments
 * and adds one value per descriptor in that same order. The shared INSTANCE holds no per-call
 * state, so one encoder serves every call.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

public final class DownloadStatsEncoder implements ObjectEncoder {
  /**
   * Created before the static block runs, because Java initializes static members in source order.
   * encode only reads the descriptors, and class loading has set them before any caller can reach
   * INSTANCE.
   */
  public static final DownloadStatsEncoder INSTANCE = new DownloadStatsEncoder();
  public static final FieldDescriptor options;
  public static final FieldDescriptor roughDownloadDurationMs;
  public static final FieldDescriptor errorCode;
  public static final FieldDescriptor exactDownloadDurationMs;
  public static final FieldDescriptor downloadStatus;
  public static final FieldDescriptor downloadFailureStatus;
  public static final FieldDescriptor mddDownloadErrorCodes;

  static {
    // Each descriptor goes through the same three steps: name the field, attach an order tag,
    // build. The tags run 1 to 7 and match the order of the add calls in encode, so keeping them
    // unique means a new field takes 8.
    FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
    FieldSpecBuilder optionsTag = new FieldSpecBuilder();
    optionsTag.setOrder(1);
    optionsBuilder.withProperty(optionsTag.build());
    options = optionsBuilder.build();
    FieldDescriptor.Builder roughDownloadDurationMsBuilder =
        FieldDescriptor.builder("roughDownloadDurationMs");
    FieldSpecBuilder roughDownloadDurationMsTag = new FieldSpecBuilder();
    roughDownloadDurationMsTag.setOrder(2);
    roughDownloadDurationMsBuilder.withProperty(roughDownloadDurationMsTag.build());
    roughDownloadDurationMs = roughDownloadDurationMsBuilder.build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
    errorCodeTag.setOrder(3);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCode = errorCodeBuilder.build();
    FieldDescriptor.Builder exactDownloadDurationMsBuilder =
        FieldDescriptor.builder("exactDownloadDurationMs");
    FieldSpecBuilder exactDownloadDurationMsTag = new FieldSpecBuilder();
    exactDownloadDurationMsTag.setOrder(4);
    exactDownloadDurationMsBuilder.withProperty(exactDownloadDurationMsTag.build());
    exactDownloadDurationMs = exactDownloadDurationMsBuilder.build();
    FieldDescriptor.Builder downloadStatusBuilder = FieldDescriptor.builder("downloadStatus");
    FieldSpecBuilder downloadStatusTag = new FieldSpecBuilder();
    downloadStatusTag.setOrder(5);
    downloadStatusBuilder.withProperty(downloadStatusTag.build());
    downloadStatus = downloadStatusBuilder.build();
    FieldDescriptor.Builder downloadFailureStatusBuilder = FieldDescriptor.builder("downloadFailureStatus");
    FieldSpecBuilder downloadFailureStatusTag = new FieldSpecBuilder();
    downloadFailureStatusTag.setOrder(6);
    downloadFailureStatusBuilder.withProperty(downloadFailureStatusTag.build());
    downloadFailureStatus = downloadFailureStatusBuilder.build();
    FieldDescriptor.Builder mddDownloadErrorCodesBuilder = FieldDescriptor.builder("mddDownloadErrorCodes");
    FieldSpecBuilder mddDownloadErrorCodesTag = new FieldSpecBuilder();
    mddDownloadErrorCodesTag.setOrder(7);
    mddDownloadErrorCodesBuilder.withProperty(mddDownloadErrorCodesTag.build());
    mddDownloadErrorCodes = mddDownloadErrorCodesBuilder.build();
  }

  @Override
  public void encode(Object input, Object context) throws IOException {
    LogEvent modelDownloadLogEvent = (LogEvent) input;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) context;
    // Fields and getters pair by position, not by name: options takes getModelSourceInfo,
    // errorCode takes getModelInfo, downloadStatus takes getDownloadRoughTime and
    // downloadFailureStatus takes getDownloadExactTime.
    dataEncoderContext.add(options, modelDownloadLogEvent.getModelSourceInfo());
    dataEncoderContext.add(roughDownloadDurationMs, modelDownloadLogEvent.getDownloadStart());
    dataEncoderContext.add(errorCode, modelDownloadLogEvent.getModelInfo());
    dataEncoderContext.add(exactDownloadDurationMs, modelDownloadLogEvent.getDownloadEnd());
    dataEncoderContext.add(downloadStatus, modelDownloadLogEvent.getDownloadRoughTime());
    dataEncoderContext.add(
        downloadFailureStatus, modelDownloadLogEvent.getDownloadExactTime());
    // mddDownloadErrorCodes is given null on every call, whatever the event holds, so its output
    // depends only on how the context writes a null value.
    dataEncoderContext.add(mddDownloadErrorCodes, null);
  }
}
