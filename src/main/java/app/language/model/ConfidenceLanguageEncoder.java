/*
 * Writes a LanguageConfidence into a Firebase ObjectEncoderContext as two fields: confidence,
 * tagged with order 1, and languageCode, tagged with order 2. Both descriptors are built once in
 * the static initializer and shared by the single instance. encode casts its two arguments, so
 * anything other than a LanguageConfidence and an ObjectEncoderContext fails with
 * ClassCastException.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ConfidenceLanguageEncoder implements ObjectEncoder {
    public static final FieldDescriptor confidenceDescriptor;

    public static final FieldDescriptor languageCodeDescriptor;

    public static final ConfidenceLanguageEncoder instance = new ConfidenceLanguageEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        LanguageConfidence languageConfidenceevent = (LanguageConfidence) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(confidenceDescriptor, languageConfidenceevent.getConfidence());
        // The value comes from getLanguageTag, but it is written under the field name
        // languageCode.
        encoderContext.add(languageCodeDescriptor, languageConfidenceevent.getLanguageTag());
    }

    static {
        // Each descriptor gets a property holding its order number, 1 here and 2 below, which is
        // what tells the two fields apart besides their names.
        FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidence");
        FieldSpecBuilder builder2 = new FieldSpecBuilder();
        builder2.setOrder(1);
        confidenceBuilder.withProperty(builder2.build());
        confidenceDescriptor = confidenceBuilder.build();
        FieldDescriptor.Builder builder = FieldDescriptor.builder("languageCode");
        FieldSpecBuilder confidenceBuilder2 = new FieldSpecBuilder();
        confidenceBuilder2.setOrder(2);
        builder.withProperty(confidenceBuilder2.build());
        languageCodeDescriptor = builder.build();
    }
}
