package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Writes a LogEvent as seven tagged fields in tag order. Six take values from LogEvent getters,
 * and the last is always null.
 */
public final class DownloadStatsEncoder implements OooO_2 {
  /**
   * Static initializers run in textual order, so INSTANCE is built before any descriptor below is
   * assigned.
   */
  public static final DownloadStatsEncoder INSTANCE = new DownloadStatsEncoder();
  public static final OooO0o_2 options;
  public static final OooO0o_2 roughDownloadDurationMs;
  public static final OooO0o_2 errorCode;
  public static final OooO0o_2 exactDownloadDurationMs;
  public static final OooO0o_2 downloadStatus;
  public static final OooO0o_2 downloadFailureStatus;
  public static final OooO0o_2 mddDownloadErrorCodes;

  static {
    // Tags 1 to 7 follow declaration order and must stay distinct, since protobuf output tells
    // fields apart by tag alone.
    OooO0o_2.OooO0O0 optionsBuilder = OooO0o_2.OooO00o("options");
    ProtobufTagBuilder optionsTag = new ProtobufTagBuilder();
    optionsTag.tag(1);
    optionsBuilder.OooO0O0(optionsTag.build());
    options = optionsBuilder.OooO00o();
    OooO0o_2.OooO0O0 roughDownloadDurationMsBuilder =
        OooO0o_2.OooO00o("roughDownloadDurationMs");
    ProtobufTagBuilder roughDownloadDurationMsTag = new ProtobufTagBuilder();
    roughDownloadDurationMsTag.tag(2);
    roughDownloadDurationMsBuilder.OooO0O0(roughDownloadDurationMsTag.build());
    roughDownloadDurationMs = roughDownloadDurationMsBuilder.OooO00o();
    OooO0o_2.OooO0O0 errorCodeBuilder = OooO0o_2.OooO00o("errorCode");
    ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder();
    errorCodeTag.tag(3);
    errorCodeBuilder.OooO0O0(errorCodeTag.build());
    errorCode = errorCodeBuilder.OooO00o();
    OooO0o_2.OooO0O0 exactDownloadDurationMsBuilder =
        OooO0o_2.OooO00o("exactDownloadDurationMs");
    ProtobufTagBuilder exactDownloadDurationMsTag = new ProtobufTagBuilder();
    exactDownloadDurationMsTag.tag(4);
    exactDownloadDurationMsBuilder.OooO0O0(exactDownloadDurationMsTag.build());
    exactDownloadDurationMs = exactDownloadDurationMsBuilder.OooO00o();
    OooO0o_2.OooO0O0 downloadStatusBuilder = OooO0o_2.OooO00o("downloadStatus");
    ProtobufTagBuilder downloadStatusTag = new ProtobufTagBuilder();
    downloadStatusTag.tag(5);
    downloadStatusBuilder.OooO0O0(downloadStatusTag.build());
    downloadStatus = downloadStatusBuilder.OooO00o();
    OooO0o_2.OooO0O0 downloadFailureStatusBuilder = OooO0o_2.OooO00o("downloadFailureStatus");
    ProtobufTagBuilder downloadFailureStatusTag = new ProtobufTagBuilder();
    downloadFailureStatusTag.tag(6);
    downloadFailureStatusBuilder.OooO0O0(downloadFailureStatusTag.build());
    downloadFailureStatus = downloadFailureStatusBuilder.OooO00o();
    OooO0o_2.OooO0O0 mddDownloadErrorCodesBuilder = OooO0o_2.OooO00o("mddDownloadErrorCodes");
    ProtobufTagBuilder mddDownloadErrorCodesTag = new ProtobufTagBuilder();
    mddDownloadErrorCodesTag.tag(7);
    mddDownloadErrorCodesBuilder.OooO0O0(mddDownloadErrorCodesTag.build());
    mddDownloadErrorCodes = mddDownloadErrorCodesBuilder.OooO00o();
  }

  @Override
  public void OooO00o(Object obj, Object unused) throws IOException {
    // A wrong argument type fails at these casts with ClassCastException before any field is
    // written.
    LogEvent modelDownloadLogEvent = (LogEvent) obj;
    OooOO0_2 dataEncoderContext = (OooOO0_2) unused;
    // Each descriptor is written together with the getter on its own line. Moving either side
    // changes which LogEvent value lands under which tag.
    dataEncoderContext.OooO0Oo(options, modelDownloadLogEvent.getModelSourceInfo());
    dataEncoderContext.OooO0Oo(roughDownloadDurationMs, modelDownloadLogEvent.getDownloadStart());
    dataEncoderContext.OooO0Oo(errorCode, modelDownloadLogEvent.getModelInfo());
    dataEncoderContext.OooO0Oo(exactDownloadDurationMs, modelDownloadLogEvent.getDownloadEnd());
    dataEncoderContext.OooO0Oo(downloadStatus, modelDownloadLogEvent.getDownloadRoughTime());
    dataEncoderContext.OooO0Oo(
        downloadFailureStatus, modelDownloadLogEvent.getDownloadExactTime());
    // mddDownloadErrorCodes has no source value and is always written as null.
    dataEncoderContext.OooO0Oo(mddDownloadErrorCodes, null);
  }
}
