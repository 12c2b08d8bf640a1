package app.messages;

import platform.encoders.ConfigRegistry;
import platform.encoders.FieldDescriptor;
import platform.encoders.ModuleConfigurator;

public final class DetectorConfig implements ModuleConfigurator {
    public static final DetectorConfig INSTANCE = new DetectorConfig();

    static {
        FieldDescriptor.Builder detectorOptionsField = FieldDescriptor.of("detectorOptions");
        PropertyBuilder detectorOptionsProperty = new PropertyBuilder();
        detectorOptionsProperty.setTag(1);
        detectorOptionsField.addProperty(detectorOptionsProperty.build());
        detectorOptionsField.build();

        FieldDescriptor.Builder errorCodeField = FieldDescriptor.of("errorCode");
        PropertyBuilder errorCodeProperty = new PropertyBuilder();
        errorCodeProperty.setTag(2);
        errorCodeField.addProperty(errorCodeProperty.build());
        errorCodeField.build();
    }

  @Override
  public void configure(Object value, Object context) {
      ConfigInput encoderConfig = (ConfigInput) value;
      ConfigRegistry objectEncoderContext = (ConfigRegistry) context;
      throw null;
  }
}
