/*
 * Describes a RecognizerEvent for the Firebase encoders library as three named fields,
 * inferenceCommonLogEvent, imageInfo and recognizerOptions, tagged 1, 2 and 3. The descriptors are
 * built once at class initialisation, and encode is called on the shared INSTANCE with the event
 * and an ObjectEncoderContext.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class RecognizerEventEncoder implements ObjectEncoder {
    /**
     * With no fields of its own, a single instance is enough for every caller.
     */
    public static final RecognizerEventEncoder INSTANCE = new RecognizerEventEncoder();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder inferenceCommonLogEventTag = new FieldSpecBuilder();
        inferenceCommonLogEventTag.setOrder(1);
        inferenceCommonLogEvent.withProperty(inferenceCommonLogEventTag.build());
        inferenceCommonLogEvent.build();
        FieldDescriptor.Builder imageInfo = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder imageInfoTag = new FieldSpecBuilder();
        // Here imageInfo takes tag 2, while InferenceEventEncoder3 and InferenceEventEncoderB give
        // it 3 and put options at 2.
        imageInfoTag.setOrder(2);
        imageInfo.withProperty(imageInfoTag.build());
        imageInfo.build();
        FieldDescriptor.Builder recognizerOptions = FieldDescriptor.builder("recognizerOptions");
        FieldSpecBuilder recognizerOptionsTag = new FieldSpecBuilder();
        recognizerOptionsTag.setOrder(3);
        recognizerOptions.withProperty(recognizerOptionsTag.build());
        recognizerOptions.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // The casts throw ClassCastException unless value is a RecognizerEvent and context an
        // ObjectEncoderContext.
        RecognizerEvent recognizerEvent = (RecognizerEvent) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
