package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Field layout of an {@link InferenceEvent}: inferenceCommonLogEvent (1),
 * imageInfo (2) and recognizerOptions (3).
 */
public final class InferenceEventSchema implements ObjectEncoder {

    /**
     * One shared instance; the class keeps no per-instance state, so every caller can use it.
     */
    public static final InferenceEventSchema INSTANCE = new InferenceEventSchema();

    static {
        final FieldDescriptor.Builder avg_inference_ms =
                FieldDescriptor.builder("inferenceCommonLogEvent");
        final AtProtobuf avg_inference_ms_Builder = new AtProtobuf();
        // Keys 1, 2 and 3 must stay in step with the numbering in the class comment.
        avg_inference_ms_Builder.tag(1);
        avg_inference_ms.withProperty(avg_inference_ms_Builder.build());
        avg_inference_ms.build();

        final FieldDescriptor.Builder avg_postprocess_ms =
                FieldDescriptor.builder("imageInfo");
        final AtProtobuf avg_postprocess_ms_Builder = new AtProtobuf();
        avg_postprocess_ms_Builder.tag(2);
        avg_postprocess_ms.withProperty(avg_postprocess_ms_Builder.build());
        avg_postprocess_ms.build();

        final FieldDescriptor.Builder avg_preprocess_ms =
                FieldDescriptor.builder("recognizerOptions");
        final AtProtobuf avg_preprocess_ms_Builder = new AtProtobuf();
        avg_preprocess_ms_Builder.tag(3);
        avg_preprocess_ms.withProperty(avg_preprocess_ms_Builder.build());
        avg_preprocess_ms.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // A value that is not an InferenceEvent fails here with ClassCastException; null passes
        // both casts.
        final InferenceEvent inferenceEvent = (InferenceEvent) value;
        final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}
