package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Encodes {@code EventData}.
 */
public final class EventEncoder implements OooO_2 {

  /**
   * Single shared instance; descriptors are static and built once at class load.
   */
  public static final EventEncoder INSTANCE = new EventEncoder();
  public static final OooO0o_2 durationMsDescriptor;
  public static final OooO0o_2 errorCodeDescriptor;
  public static final OooO0o_2 isColdCallDescriptor;
  public static final OooO0o_2 autoManageModelOnBackgroundDescriptor;
  public static final OooO0o_2 autoManageModelOnLowMemoryDescriptor;
  public static final OooO0o_2 isNnApiEnabledDescriptor;
  public static final OooO0o_2 eventsCountDescriptor;
  public static final OooO0o_2 otherErrorsDescriptor;
  public static final OooO0o_2 remoteConfigValueForAccelerationDescriptor;
  public static final OooO0o_2 isAcceleratedDescriptor;

  static {
    // Orders 1 to 10 follow the declaration order of the descriptor fields, with one distinct
    // number per name.
    OooO0o_2.OooO0O0 durationMsBuilder = OooO0o_2.OooO00o("durationMs");
    FieldSpec durationMsSpec = new FieldSpec();
    durationMsSpec.setOrder(1);
    durationMsBuilder.OooO0O0(durationMsSpec.build());
    // Assigned exactly once in this block, as a static final field requires.
    durationMsDescriptor = durationMsBuilder.OooO00o();
    OooO0o_2.OooO0O0 errorCodeBuilder = OooO0o_2.OooO00o("errorCode");
    FieldSpec errorCodeSpec = new FieldSpec();
    errorCodeSpec.setOrder(2);
    errorCodeBuilder.OooO0O0(errorCodeSpec.build());
    errorCodeDescriptor = errorCodeBuilder.OooO00o();
    OooO0o_2.OooO0O0 isColdCallBuilder = OooO0o_2.OooO00o("isColdCall");
    FieldSpec isColdCallSpec = new FieldSpec();
    isColdCallSpec.setOrder(3);
    isColdCallBuilder.OooO0O0(isColdCallSpec.build());
    isColdCallDescriptor = isColdCallBuilder.OooO00o();
    OooO0o_2.OooO0O0 autoManageModelOnBackgroundBuilder =
        OooO0o_2.OooO00o("autoManageModelOnBackground");
    FieldSpec autoManageModelOnBackgroundSpec = new FieldSpec();
    autoManageModelOnBackgroundSpec.setOrder(4);
    autoManageModelOnBackgroundBuilder.OooO0O0(autoManageModelOnBackgroundSpec.build());
    autoManageModelOnBackgroundDescriptor = autoManageModelOnBackgroundBuilder.OooO00o();
    OooO0o_2.OooO0O0 autoManageModelOnLowMemoryBuilder =
        OooO0o_2.OooO00o("autoManageModelOnLowMemory");
    FieldSpec autoManageModelOnLowMemorySpec = new FieldSpec();
    autoManageModelOnLowMemorySpec.setOrder(5);
    autoManageModelOnLowMemoryBuilder.OooO0O0(autoManageModelOnLowMemorySpec.build());
    autoManageModelOnLowMemoryDescriptor = autoManageModelOnLowMemoryBuilder.OooO00o();
    OooO0o_2.OooO0O0 isNnApiEnabledBuilder = OooO0o_2.OooO00o("isNnApiEnabled");
    FieldSpec isNnApiEnabledSpec = new FieldSpec();
    isNnApiEnabledSpec.setOrder(6);
    isNnApiEnabledBuilder.OooO0O0(isNnApiEnabledSpec.build());
    isNnApiEnabledDescriptor = isNnApiEnabledBuilder.OooO00o();
    OooO0o_2.OooO0O0 eventsCountBuilder = OooO0o_2.OooO00o("eventsCount");
    FieldSpec eventsCountSpec = new FieldSpec();
    eventsCountSpec.setOrder(7);
    eventsCountBuilder.OooO0O0(eventsCountSpec.build());
    eventsCountDescriptor = eventsCountBuilder.OooO00o();
    OooO0o_2.OooO0O0 otherErrorsBuilder = OooO0o_2.OooO00o("otherErrors");
    FieldSpec otherErrorsSpec = new FieldSpec();
    otherErrorsSpec.setOrder(8);
    otherErrorsBuilder.OooO0O0(otherErrorsSpec.build());
    otherErrorsDescriptor = otherErrorsBuilder.OooO00o();
    OooO0o_2.OooO0O0 remoteConfigValueForAccelerationBuilder =
        OooO0o_2.OooO00o("remoteConfigValueForAcceleration");
    FieldSpec remoteConfigValueForAccelerationSpec = new FieldSpec();
    remoteConfigValueForAccelerationSpec.setOrder(9);
    remoteConfigValueForAccelerationBuilder.OooO0O0(remoteConfigValueForAccelerationSpec.build());
    remoteConfigValueForAccelerationDescriptor = remoteConfigValueForAccelerationBuilder.OooO00o();
    OooO0o_2.OooO0O0 isAcceleratedBuilder = OooO0o_2.OooO00o("isAccelerated");
    FieldSpec isAcceleratedSpec = new FieldSpec();
    isAcceleratedSpec.setOrder(10);
    isAcceleratedBuilder.OooO0O0(isAcceleratedSpec.build());
    isAcceleratedDescriptor = isAcceleratedBuilder.OooO00o();
  }

  @Override
  public final void OooO00o(Object object, Object context) throws IOException {
    // A wrong object or context type fails here with ClassCastException before any field is
    // written.
    EventData eventData = (EventData) object;
    OooOO0_2 objectEncoderContext = (OooOO0_2) context;

    // Fields are written in order 1 to 10; only the first three take values from eventData.
    objectEncoderContext.OooO0Oo(durationMsDescriptor,
        eventData.getDurationMs());
    objectEncoderContext.OooO0Oo(errorCodeDescriptor,
        eventData.getErrorCode());
    objectEncoderContext.OooO0Oo(isColdCallDescriptor,
        eventData.isColdCall());
    objectEncoderContext.OooO0Oo(autoManageModelOnBackgroundDescriptor,
        null);
    objectEncoderContext.OooO0Oo(autoManageModelOnLowMemoryDescriptor,
        null);
    objectEncoderContext.OooO0Oo(isNnApiEnabledDescriptor, null);
    objectEncoderContext.OooO0Oo(eventsCountDescriptor, null);
    objectEncoderContext.OooO0Oo(otherErrorsDescriptor, null);
    objectEncoderContext.OooO0Oo(remoteConfigValueForAccelerationDescriptor,
        null);
    objectEncoderContext.OooO0Oo(isAcceleratedDescriptor, null);
  }
}
