/*
 * Serializes EventData objects through the Firebase encoders ObjectEncoder contract, using the
 * shared INSTANCE. The static block builds ten FieldDescriptors once, at class load, each naming
 * one output field and tagging it with an order from 1 to 10 through FieldSpecBuilder. encode then
 * writes every field in that order into the ObjectEncoderContext. durationMs, errorCode and
 * isColdCall take their values from the EventData, and the remaining seven are written with null
 * values.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes {@code EventData}.
 */
public final class EventEncoder implements ObjectEncoder {

  /**
   * Stateless singleton; encode reads only the static descriptors, so one instance can serve every
   * call.
   */
  public static final EventEncoder INSTANCE = new EventEncoder();
  /**
   * Descriptors are static final, so each is assigned exactly once in the static block below; each
   * pairs a field name with its order.
   */
  public static final FieldDescriptor durationMsDescriptor;
  public static final FieldDescriptor errorCodeDescriptor;
  public static final FieldDescriptor isColdCallDescriptor;
  public static final FieldDescriptor autoManageModelOnBackgroundDescriptor;
  public static final FieldDescriptor autoManageModelOnLowMemoryDescriptor;
  public static final FieldDescriptor isNnApiEnabledDescriptor;
  public static final FieldDescriptor eventsCountDescriptor;
  public static final FieldDescriptor otherErrorsDescriptor;
  public static final FieldDescriptor remoteConfigValueForAccelerationDescriptor;
  public static final FieldDescriptor isAcceleratedDescriptor;

  static {
    // Each block of five lines follows the same pattern: create a builder from the field name, set
    // the order on a FieldSpecBuilder, attach the built spec as a property, then build. Here
    // durationMs gets order 1.
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    FieldSpecBuilder durationMsSpec = new FieldSpecBuilder();
    durationMsSpec.setOrder(1);
    durationMsBuilder.withProperty(durationMsSpec.build());
    durationMsDescriptor = durationMsBuilder.build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    FieldSpecBuilder errorCodeSpec = new FieldSpecBuilder();
    errorCodeSpec.setOrder(2);
    errorCodeBuilder.withProperty(errorCodeSpec.build());
    errorCodeDescriptor = errorCodeBuilder.build();
    FieldDescriptor.Builder isColdCallBuilder = FieldDescriptor.builder("isColdCall");
    FieldSpecBuilder isColdCallSpec = new FieldSpecBuilder();
    isColdCallSpec.setOrder(3);
    isColdCallBuilder.withProperty(isColdCallSpec.build());
    isColdCallDescriptor = isColdCallBuilder.build();
    // Orders rise by one per field, so autoManageModelOnBackground takes order 4 and
    // isAccelerated, the last, takes 10.
    FieldDescriptor.Builder autoManageModelOnBackgroundBuilder =
        FieldDescriptor.builder("autoManageModelOnBackground");
    FieldSpecBuilder autoManageModelOnBackgroundSpec = new FieldSpecBuilder();
    autoManageModelOnBackgroundSpec.setOrder(4);
    autoManageModelOnBackgroundBuilder.withProperty(autoManageModelOnBackgroundSpec.build());
    autoManageModelOnBackgroundDescriptor = autoManageModelOnBackgroundBuilder.build();
    FieldDescriptor.Builder autoManageModelOnLowMemoryBuilder =
        FieldDescriptor.builder("autoManageModelOnLowMemory");
    FieldSpecBuilder autoManageModelOnLowMemorySpec = new FieldSpecBuilder();
    autoManageModelOnLowMemorySpec.setOrder(5);
    autoManageModelOnLowMemoryBuilder.withProperty(autoManageModelOnLowMemorySpec.build());
    autoManageModelOnLowMemoryDescriptor = autoManageModelOnLowMemoryBuilder.build();
    FieldDescriptor.Builder isNnApiEnabledBuilder = FieldDescriptor.builder("isNnApiEnabled");
    FieldSpecBuilder isNnApiEnabledSpec = new FieldSpecBuilder();
    isNnApiEnabledSpec.setOrder(6);
    isNnApiEnabledBuilder.withProperty(isNnApiEnabledSpec.build());
    isNnApiEnabledDescriptor = isNnApiEnabledBuilder.build();
    FieldDescriptor.Builder eventsCountBuilder = FieldDescriptor.builder("eventsCount");
    FieldSpecBuilder eventsCountSpec = new FieldSpecBuilder();
    eventsCountSpec.setOrder(7);
    eventsCountBuilder.withProperty(eventsCountSpec.build());
    eventsCountDescriptor = eventsCountBuilder.build();
    FieldDescriptor.Builder otherErrorsBuilder = FieldDescriptor.builder("otherErrors");
    FieldSpecBuilder otherErrorsSpec = new FieldSpecBuilder();
    otherErrorsSpec.setOrder(8);
    otherErrorsBuilder.withProperty(otherErrorsSpec.build());
    otherErrorsDescriptor = otherErrorsBuilder.build();
    FieldDescriptor.Builder remoteConfigValueForAccelerationBuilder =
        FieldDescriptor.builder("remoteConfigValueForAcceleration");
    FieldSpecBuilder remoteConfigValueForAccelerationSpec = new FieldSpecBuilder();
    remoteConfigValueForAccelerationSpec.setOrder(9);
    remoteConfigValueForAccelerationBuilder.withProperty(remoteConfigValueForAccelerationSpec.build());
    remoteConfigValueForAccelerationDescriptor = remoteConfigValueForAccelerationBuilder.build();
    FieldDescriptor.Builder isAcceleratedBuilder = FieldDescriptor.builder("isAccelerated");
    FieldSpecBuilder isAcceleratedSpec = new FieldSpecBuilder();
    isAcceleratedSpec.setOrder(10);
    isAcceleratedBuilder.withProperty(isAcceleratedSpec.build());
    isAcceleratedDescriptor = isAcceleratedBuilder.build();
  }

  /**
   * Writes all ten fields into the context in the same order the descriptors were numbered, 1
   * through 10.
   */
  @Override
  public final void encode(Object object, Object context) throws IOException {
    // Casting fails with ClassCastException if the object is not EventData, and the second cast
    // fails the same way for the context.
    EventData eventData = (EventData) object;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;

    // add can throw IOException, which encode passes on to its caller rather than catching.
    objectEncoderContext.add(durationMsDescriptor,
        eventData.getDurationMs());
    objectEncoderContext.add(errorCodeDescriptor,
        eventData.getErrorCode());
    objectEncoderContext.add(isColdCallDescriptor,
        eventData.isColdCall());
    // From here on each field is written with a null value, so only the first three fields carry
    // data from EventData.
    objectEncoderContext.add(autoManageModelOnBackgroundDescriptor,
        null);
    objectEncoderContext.add(autoManageModelOnLowMemoryDescriptor,
        null);
    objectEncoderContext.add(isNnApiEnabledDescriptor, null);
    objectEncoderContext.add(eventsCountDescriptor, null);
    objectEncoderContext.add(otherErrorsDescriptor, null);
    objectEncoderContext.add(remoteConfigValueForAccelerationDescriptor,
        null);
    objectEncoderContext.add(isAcceleratedDescriptor, null);
  }
}
