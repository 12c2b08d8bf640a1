/*
 * Describes the four fields of a classification event for the Firebase encoders library and
 * exposes one shared encoder, with each field descriptor carrying a FieldSpecBuilder property
 * whose order is 1 to 4.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Object encoder for {@link ClassificationEvent}. The field descriptors are built when the class
 * loads; encoding itself is not supported.
 */
public final class ClassificationEventEncoder implements ObjectEncoder {
  /**
   * Static initializers run in textual order, so this instance exists before the static block
   * builds the descriptors.
   */
  public static final ClassificationEventEncoder INSTANCE = new ClassificationEventEncoder();

  static {
    // The orders follow declaration sequence: category 1, classificationConfidence 2, trackingId
    // 3, labelCount 4.
    FieldSpecBuilder categoryTag = new FieldSpecBuilder();
    categoryTag.setOrder(1);
    FieldDescriptor.builder("category")
        .withProperty(categoryTag.build())
        .build();
    FieldSpecBuilder classificationConfidenceTag = new FieldSpecBuilder();
    classificationConfidenceTag.setOrder(2);
    FieldDescriptor.builder("classificationConfidence")
        .withProperty(classificationConfidenceTag.build())
        .build();
    FieldSpecBuilder trackingIdTag = new FieldSpecBuilder();
    trackingIdTag.setOrder(3);
    FieldDescriptor.builder("trackingId")
        .withProperty(trackingIdTag.build())
        .build();
    FieldSpecBuilder labelCountTag = new FieldSpecBuilder();
    labelCountTag.setOrder(4);
    FieldDescriptor.builder("labelCount")
        .withProperty(labelCountTag.build())
        .build();
  }

  @Override
  public final void encode(Object value, Object dataEncoder) {
    // A value or context of any other type fails here with ClassCastException.
    ClassificationEvent classificationEvent = (ClassificationEvent) value;
    ObjectEncoderContext encoder = (ObjectEncoderContext) dataEncoder;
    throw null;
  }
}
