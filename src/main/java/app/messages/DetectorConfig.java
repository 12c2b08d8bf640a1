package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class DetectorConfig implements Configurator {
    public static final DetectorConfig INSTANCE = new DetectorConfig();

    static {
        FieldDescriptor.Builder detectorOptionsField = FieldDescriptor.builder("detectorOptions");
        AtProtobuf detectorOptionsProperty = new AtProtobuf();
        detectorOptionsProperty.tag(1);
        detectorOptionsField.withProperty(detectorOptionsProperty.build());
        detectorOptionsField.build();

        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        AtProtobuf errorCodeProperty = new AtProtobuf();
        errorCodeProperty.tag(2);
        errorCodeField.withProperty(errorCodeProperty.build());
        errorCodeField.build();
    }

  @Override
  public void configure(Object value, Object context) {
      ConfigInput encoderConfig = (ConfigInput) value;
      EncoderConfig objectEncoderContext = (EncoderConfig) context;
      throw null;
  }
}
