/*
 * Describes InferenceEvent for the Firebase encoders. The static block builds three descriptors,
 * each named by a string and given an order from 1 to 3 through a FieldSpecBuilder property.
 * INSTANCE is the single encoder for the type, and encode casts the value and context it receives.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

/**
 * Field layout of an {@link InferenceEvent}: inferenceCommonLogEvent (1),
 * imageInfo (2) and recognizerOptions (3).
 */
public final class InferenceEventSchema implements ObjectEncoder {

    public static final InferenceEventSchema INSTANCE = new InferenceEventSchema();

    static {
        // The string passed to builder gives the field name, not the local variable name: this
        // descriptor is inferenceCommonLogEvent, and the next two are imageInfo and
        // recognizerOptions.
        final FieldDescriptor.Builder avg_inference_ms =
                FieldDescriptor.builder("inferenceCommonLogEvent");
        final FieldSpecBuilder avg_inference_ms_Builder = new FieldSpecBuilder();
        // Orders run 1, 2, 3 in declaration order, one per descriptor, with no gaps or repeats.
        avg_inference_ms_Builder.setOrder(1);
        avg_inference_ms.withProperty(avg_inference_ms_Builder.build());
        avg_inference_ms.build();

        final FieldDescriptor.Builder avg_postprocess_ms =
                FieldDescriptor.builder("imageInfo");
        final FieldSpecBuilder avg_postprocess_ms_Builder = new FieldSpecBuilder();
        avg_postprocess_ms_Builder.setOrder(2);
        avg_postprocess_ms.withProperty(avg_postprocess_ms_Builder.build());
        avg_postprocess_ms.build();

        final FieldDescriptor.Builder avg_preprocess_ms =
                FieldDescriptor.builder("recognizerOptions");
        final FieldSpecBuilder avg_preprocess_ms_Builder = new FieldSpecBuilder();
        avg_preprocess_ms_Builder.setOrder(3);
        avg_preprocess_ms.withProperty(avg_preprocess_ms_Builder.build());
        avg_preprocess_ms.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // Throws ClassCastException if value is not an InferenceEvent or context is not an
        // ObjectEncoderContext.
        final InferenceEvent inferenceEvent = (InferenceEvent) value;
        final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}
