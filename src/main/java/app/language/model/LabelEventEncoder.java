package app.language.model;

import app.language.encoding.api.FieldSpec;
import app.language.encoding.api.MediaEngine;
import app.language.encoding.api.UserSession;

/**
 * Stateless encoder for LabelEvent; callers share the single INSTANCE rather than constructing
 * their own.
 */
public final class LabelEventEncoder implements MediaEngine {
    public static final LabelEventEncoder INSTANCE = new LabelEventEncoder();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        // Four fields tagged in declaration order: category 1, classificationConfidence 2,
        // trackingId 3, labelCount 4.
        FieldSpec.Builder category = FieldSpec.builder("category");
        FieldTagBuilder categoryTag = new FieldTagBuilder();
        categoryTag.setTag(1);
        category.withProperty(categoryTag.build());
        category.build();
        FieldSpec.Builder classificationConfidence = FieldSpec.builder("classificationConfidence");
        FieldTagBuilder classificationConfidenceTag = new FieldTagBuilder();
        classificationConfidenceTag.setTag(2);
        classificationConfidence.withProperty(classificationConfidenceTag.build());
        classificationConfidence.build();
        FieldSpec.Builder trackingId = FieldSpec.builder("trackingId");
        FieldTagBuilder trackingIdTag = new FieldTagBuilder();
        trackingIdTag.setTag(3);
        trackingId.withProperty(trackingIdTag.build());
        trackingId.build();
        FieldSpec.Builder labelCount = FieldSpec.builder("labelCount");
        FieldTagBuilder labelCountTag = new FieldTagBuilder();
        labelCountTag.setTag(4);
        labelCount.withProperty(labelCountTag.build());
        labelCount.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts throw ClassCastException unless obj is a LabelEvent and obj2 a UserSession.
        LabelEvent labelEvent = (LabelEvent) obj;
        UserSession session = (UserSession) obj2;
        throw null;
    }
}
