/*
 * Describes an EmptyStubFiveB value for the Firebase encoders library as three named fields,
 * inferenceCommonLogEvent, options and imageInfo, tagged 1, 2 and 3 once at class initialisation.
 * InferenceEventEncoderB builds the same three fields and tags but casts its value to UnusedStub5.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class InferenceEventEncoder3 implements ObjectEncoder {
    /**
     * The encoder has no fields of its own, so this one instance is shared.
     */
    public static final InferenceEventEncoder3 INSTANCE = new InferenceEventEncoder3();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        FieldDescriptor.Builder inferenceCommonLogEvent = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder inferenceCommonLogEventTag = new FieldSpecBuilder();
        // Here options takes tag 2 and imageInfo takes 3, whereas RecognizerEventEncoder gives
        // imageInfo tag 2.
        inferenceCommonLogEventTag.setOrder(1);
        inferenceCommonLogEvent.withProperty(inferenceCommonLogEventTag.build());
        inferenceCommonLogEvent.build();
        FieldDescriptor.Builder options = FieldDescriptor.builder("options");
        FieldSpecBuilder optionsTag = new FieldSpecBuilder();
        optionsTag.setOrder(2);
        options.withProperty(optionsTag.build());
        options.build();
        FieldDescriptor.Builder imageInfo = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder imageInfoTag = new FieldSpecBuilder();
        imageInfoTag.setOrder(3);
        imageInfo.withProperty(imageInfoTag.build());
        imageInfo.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // The casts throw ClassCastException unless value is an EmptyStubFiveB and context an
        // ObjectEncoderContext.
        EmptyStubFiveB emptyStubFiveB = (EmptyStubFiveB) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
