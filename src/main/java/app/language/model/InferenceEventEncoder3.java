package app.language.model;

import app.language.encoding.api.FieldSpec;
import app.language.encoding.api.MediaEngine;
import app.language.encoding.api.UserSession;

/**
 * Stateless encoder sharing one INSTANCE; it accepts EmptyStubFiveB, not an event type.
 */
public final class InferenceEventEncoder3 implements MediaEngine {
    public static final InferenceEventEncoder3 INSTANCE = new InferenceEventEncoder3();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        // Tags: inferenceCommonLogEvent 1, options 2, imageInfo 3. InferenceEventEncoderB uses the
        // same tags, while RecognizerEventEncoder gives imageInfo tag 2.
        FieldSpec.Builder inferenceCommonLogEvent = FieldSpec.builder("inferenceCommonLogEvent");
        FieldTagBuilder inferenceCommonLogEventTag = new FieldTagBuilder();
        inferenceCommonLogEventTag.setTag(1);
        inferenceCommonLogEvent.withProperty(inferenceCommonLogEventTag.build());
        inferenceCommonLogEvent.build();
        FieldSpec.Builder options = FieldSpec.builder("options");
        FieldTagBuilder optionsTag = new FieldTagBuilder();
        optionsTag.setTag(2);
        options.withProperty(optionsTag.build());
        options.build();
        FieldSpec.Builder imageInfo = FieldSpec.builder("imageInfo");
        FieldTagBuilder imageInfoTag = new FieldTagBuilder();
        imageInfoTag.setTag(3);
        imageInfo.withProperty(imageInfoTag.build());
        imageInfo.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts throw ClassCastException unless obj is an EmptyStubFiveB and obj2 a
        // UserSession.
        EmptyStubFiveB emptyStubFiveB = (EmptyStubFiveB) obj;
        UserSession session = (UserSession) obj2;
        throw null;
    }
}
