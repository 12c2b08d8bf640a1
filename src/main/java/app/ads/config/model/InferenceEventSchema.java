package app.ads.config.model;

import app.ads.encoder.api.Field;
import app.ads.encoder.api.Schema;
import app.ads.encoder.api.UserSession;

/**
 * Field layout of an {@link InferenceEvent}: inferenceCommonLogEvent (1),
 * imageInfo (2) and recognizerOptions (3).
 */
public final class InferenceEventSchema implements Schema {

    /**
     * One shared instance; the class keeps no per-instance state, so every caller can use it.
     */
    public static final InferenceEventSchema INSTANCE = new InferenceEventSchema();

    static {
        final Field.Builder avg_inference_ms =
                Field.builder("inferenceCommonLogEvent");
        final TagBuilder avg_inference_ms_Builder = new TagBuilder();
        // Keys 1, 2 and 3 must stay in step with the numbering in the class comment.
        avg_inference_ms_Builder.setKey(1);
        avg_inference_ms.withProperty(avg_inference_ms_Builder.build());
        avg_inference_ms.build();

        final Field.Builder avg_postprocess_ms =
                Field.builder("imageInfo");
        final TagBuilder avg_postprocess_ms_Builder = new TagBuilder();
        avg_postprocess_ms_Builder.setKey(2);
        avg_postprocess_ms.withProperty(avg_postprocess_ms_Builder.build());
        avg_postprocess_ms.build();

        final Field.Builder avg_preprocess_ms =
                Field.builder("recognizerOptions");
        final TagBuilder avg_preprocess_ms_Builder = new TagBuilder();
        avg_preprocess_ms_Builder.setKey(3);
        avg_preprocess_ms.withProperty(avg_preprocess_ms_Builder.build());
        avg_preprocess_ms.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // A value that is not an InferenceEvent fails here with ClassCastException; null passes
        // both casts.
        final InferenceEvent inferenceEvent = (InferenceEvent) value;
        final UserSession userSession = (UserSession) context;
        throw null;
    }
}
