package app.language.model;

import app.language.encoding.api.FieldSpec;
import app.language.encoding.api.MediaEngine;
import app.language.encoding.api.UserSession;

/**
 * Stateless encoder for RecognizerEvent; callers share the single INSTANCE rather than
 * constructing their own.
 */
public final class RecognizerEventEncoder implements MediaEngine {
    public static final RecognizerEventEncoder INSTANCE = new RecognizerEventEncoder();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        // Tags follow declaration order: inferenceCommonLogEvent 1, imageInfo 2, recognizerOptions
        // 3. The inference encoders give imageInfo tag 3 instead.
        FieldSpec.Builder inferenceCommonLogEvent = FieldSpec.builder("inferenceCommonLogEvent");
        FieldTagBuilder inferenceCommonLogEventTag = new FieldTagBuilder();
        inferenceCommonLogEventTag.setTag(1);
        inferenceCommonLogEvent.withProperty(inferenceCommonLogEventTag.build());
        inferenceCommonLogEvent.build();
        FieldSpec.Builder imageInfo = FieldSpec.builder("imageInfo");
        FieldTagBuilder imageInfoTag = new FieldTagBuilder();
        imageInfoTag.setTag(2);
        imageInfo.withProperty(imageInfoTag.build());
        imageInfo.build();
        FieldSpec.Builder recognizerOptions = FieldSpec.builder("recognizerOptions");
        FieldTagBuilder recognizerOptionsTag = new FieldTagBuilder();
        recognizerOptionsTag.setTag(3);
        recognizerOptions.withProperty(recognizerOptionsTag.build());
        recognizerOptions.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts throw ClassCastException unless obj is a RecognizerEvent and obj2 a
        // UserSession.
        RecognizerEvent recognizerEvent = (RecognizerEvent) obj;
        UserSession session = (UserSession) obj2;
        throw null;
    }
}
