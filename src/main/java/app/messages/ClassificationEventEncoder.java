package app.messages;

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
    ProtoFieldBuilder categoryTag = new ProtoFieldBuilder();
    categoryTag.setTag(1);
    FieldDescriptor.builder("category")
        .withProperty(categoryTag.build())
        .build();
    ProtoFieldBuilder classificationConfidenceTag = new ProtoFieldBuilder();
    classificationConfidenceTag.setTag(2);
    FieldDescriptor.builder("classificationConfidence")
        .withProperty(classificationConfidenceTag.build())
        .build();
    ProtoFieldBuilder trackingIdTag = new ProtoFieldBuilder();
    trackingIdTag.setTag(3);
    FieldDescriptor.builder("trackingId")
        .withProperty(trackingIdTag.build())
        .build();
    ProtoFieldBuilder labelCountTag = new ProtoFieldBuilder();
    labelCountTag.setTag(4);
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
