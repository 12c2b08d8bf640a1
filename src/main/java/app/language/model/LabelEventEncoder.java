/*
 * Describes a LabelEvent for the Firebase encoders library as four named fields, category,
 * classificationConfidence, trackingId and labelCount, tagged 1 to 4 in the order they are
 * declared. The descriptors are built once during class initialisation. The encode method is then
 * called on the shared INSTANCE with the event and an ObjectEncoderContext, both passed as
 * Objects.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LabelEventEncoder implements ObjectEncoder {
    /**
     * Because it holds no per-instance data, the encoder is used through this single instance.
     */
    public static final LabelEventEncoder INSTANCE = new LabelEventEncoder();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        FieldDescriptor.Builder category = FieldDescriptor.builder("category");
        FieldSpecBuilder categoryTag = new FieldSpecBuilder();
        // This encoder has four tags, where the other encoders have two or three: category is 1,
        // classificationConfidence is 2, trackingId is 3 and labelCount is 4.
        categoryTag.setOrder(1);
        category.withProperty(categoryTag.build());
        category.build();
        FieldDescriptor.Builder classificationConfidence = FieldDescriptor.builder("classificationConfidence");
        FieldSpecBuilder classificationConfidenceTag = new FieldSpecBuilder();
        classificationConfidenceTag.setOrder(2);
        classificationConfidence.withProperty(classificationConfidenceTag.build());
        classificationConfidence.build();
        FieldDescriptor.Builder trackingId = FieldDescriptor.builder("trackingId");
        FieldSpecBuilder trackingIdTag = new FieldSpecBuilder();
        trackingIdTag.setOrder(3);
        trackingId.withProperty(trackingIdTag.build());
        trackingId.build();
        FieldDescriptor.Builder labelCount = FieldDescriptor.builder("labelCount");
        FieldSpecBuilder labelCountTag = new FieldSpecBuilder();
        labelCountTag.setOrder(4);
        labelCount.withProperty(labelCountTag.build());
        labelCount.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // The casts throw ClassCastException unless value is a LabelEvent and context an ObjectEncoderContext.
        LabelEvent labelEvent = (LabelEvent) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
