package app.messages;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Object encoder for {@link ClassificationEvent}. The field descriptors are built when the class
 * loads; encoding itself is not supported.
 */
public final class ClassificationEventEncoder implements ObjectEncoder {
  public static final ClassificationEventEncoder INSTANCE = new ClassificationEventEncoder();

  static {
    AtProtobuf categoryTag = new AtProtobuf();
    categoryTag.tag(1);
    FieldDescriptor.builder("category")
        .withProperty(categoryTag.build())
        .build();
    AtProtobuf classificationConfidenceTag = new AtProtobuf();
    classificationConfidenceTag.tag(2);
    FieldDescriptor.builder("classificationConfidence")
        .withProperty(classificationConfidenceTag.build())
        .build();
    AtProtobuf trackingIdTag = new AtProtobuf();
    trackingIdTag.tag(3);
    FieldDescriptor.builder("trackingId")
        .withProperty(trackingIdTag.build())
        .build();
    AtProtobuf labelCountTag = new AtProtobuf();
    labelCountTag.tag(4);
    FieldDescriptor.builder("labelCount")
        .withProperty(labelCountTag.build())
        .build();
  }

  @Override
  public final void encode(Object obj, Object dataEncoder) {
    ClassificationEvent classificationEvent = (ClassificationEvent) obj;
    ObjectEncoderContext encoder = (ObjectEncoderContext) dataEncoder;
    throw null;
  }
}
