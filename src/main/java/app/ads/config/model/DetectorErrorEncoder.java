package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class DetectorErrorEncoder implements ObjectEncoder {
  public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

  // The field descriptors are built but not kept.
  static {
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    AtProtobuf detectorOptionsTag = new AtProtobuf();
    detectorOptionsTag.tag(1);
    detectorOptionsBuilder.withProperty(detectorOptionsTag.build());
    detectorOptionsBuilder.build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    AtProtobuf errorCodeTag = new AtProtobuf();
    errorCodeTag.tag(2);
    errorCodeBuilder.withProperty(errorCodeTag.build());
    errorCodeBuilder.build();
  }

  @Override
  public void encode(Object obj, Object unused) {
    // The casts come before the throw. A non-DetectorOptions argument fails with
    // ClassCastException, and a DetectorOptions or null ends in the NullPointerException from
    // throw null.
    DetectorOptions detectorErrorEvent = (DetectorOptions) obj;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) unused;
    // Encoding this type always fails.
    throw null;
  }
}
