/*
 * Writes a DetectorComponents into an ObjectEncoderContext as four fields with orders 1 to 4:
 * inferenceCommonLogEvent, options, identifyLanguageResult and identifyPossibleLanguagesResult.
 * The static initializer builds one descriptor per field, and the shared INSTANCE reuses them on
 * every call. encode casts both arguments, then adds the fields in the same order as their order
 * numbers.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceLogEventEncoder implements ObjectEncoder {
    public static final FieldDescriptor inferenceCommonLogEventDescriptor;

    public static final FieldDescriptor optionsDescriptor;

    public static final FieldDescriptor identifyLanguageResultDescriptor;

    public static final FieldDescriptor identifyPossibleLanguagesResultDescriptor;

    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        DetectorComponents DetectorComponents = (DetectorComponents) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // The getter feeding each name differs from it: getResource goes to
        // inferenceCommonLogEvent, getInputs to options, getSettings to identifyLanguageResult and
        // getResults to identifyPossibleLanguagesResult.
        encoderContext.add(inferenceCommonLogEventDescriptor, DetectorComponents.getResource());
        encoderContext.add(optionsDescriptor, DetectorComponents.getInputs());
        encoderContext.add(identifyLanguageResultDescriptor, DetectorComponents.getSettings());
        encoderContext.add(identifyPossibleLanguagesResultDescriptor, DetectorComponents.getResults());
    }

    static {
        // Each block repeats three steps: start a builder with the field name, attach a property
        // holding the order number, and build the descriptor. The orders run 1, 2, 3, 4 in the
        // same sequence encode adds the fields.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder builder2 = new FieldSpecBuilder();
        builder2.setOrder(1);
        builder.withProperty(builder2.build());
        inferenceCommonLogEventDescriptor = builder.build();

        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("options");
        FieldSpecBuilder fieldSpecBuilder2 = new FieldSpecBuilder();
        fieldSpecBuilder2.setOrder(2);
        builder3.withProperty(fieldSpecBuilder2.build());
        optionsDescriptor = builder3.build();

        FieldDescriptor.Builder builder5 = FieldDescriptor.builder("identifyLanguageResult");
        FieldSpecBuilder fieldSpecBuilder3 = new FieldSpecBuilder();
        fieldSpecBuilder3.setOrder(3);
        builder5.withProperty(fieldSpecBuilder3.build());
        identifyLanguageResultDescriptor = builder5.build();

        FieldDescriptor.Builder builder7 = FieldDescriptor.builder("identifyPossibleLanguagesResult");
        FieldSpecBuilder fieldSpecBuilder4 = new FieldSpecBuilder();
        fieldSpecBuilder4.setOrder(4);
        builder7.withProperty(fieldSpecBuilder4.build());
        identifyPossibleLanguagesResultDescriptor = builder7.build();
    }
}
