/*
 * Encodes InferenceStats values through a shared singleton: a static block builds one
 * FieldDescriptor per stat, each tagged by a FieldSpecBuilder with order 1 to 5, and keeps them as
 * public constants. encode casts its arguments and adds the five stats to the ObjectEncoderContext
 * in tag order; an IOException from any add stops the remaining writes and reaches the caller.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;
import java.io.IOException;


public final class InferenceStatsEncoderConfig implements ObjectEncoder {
    public static final InferenceStatsEncoderConfig INSTANCE = new InferenceStatsEncoderConfig();
    /**
     * These are assigned in the static block, which runs after INSTANCE is created, so they hold
     * their descriptors only once class initialization has finished.
     */
    public static final FieldDescriptor DURATION_MS;
    public static final FieldDescriptor HANDLED_ERRORS;
    public static final FieldDescriptor PARTIALLY_HANDLED_ERRORS;
    public static final FieldDescriptor UNHANDLED_ERRORS;
    public static final FieldDescriptor HTTP_RESPONSE_CODE;

    static {
        // Each descriptor follows the same steps: name the field, set its order, attach the built
        // spec, then build; the orders 1 to 5 match the order of the writes in encode.
        FieldDescriptor.Builder durationMs = FieldDescriptor.builder("durationMs");
        FieldSpecBuilder builder = new FieldSpecBuilder();
        builder.setOrder(1);
        durationMs.withProperty(builder.build());
        DURATION_MS = durationMs.build();
        FieldDescriptor.Builder errors = FieldDescriptor.builder("handledErrors");
        FieldSpecBuilder error = new FieldSpecBuilder();
        error.setOrder(2);
        errors.withProperty(error.build());
        HANDLED_ERRORS = errors.build();
        FieldDescriptor.Builder partiallyErrors = FieldDescriptor.builder("partiallyHandledErrors");
        FieldSpecBuilder partiallyError = new FieldSpecBuilder();
        partiallyError.setOrder(3);
        partiallyErrors.withProperty(partiallyError.build());
        PARTIALLY_HANDLED_ERRORS = partiallyErrors.build();
        FieldDescriptor.Builder unhandledError = FieldDescriptor.builder("unhandledErrors");
        FieldSpecBuilder unhandledTag = new FieldSpecBuilder();
        unhandledTag.setOrder(4);
        unhandledError.withProperty(unhandledTag.build());
        UNHANDLED_ERRORS = unhandledError.build();
        FieldDescriptor.Builder responseCode = FieldDescriptor.builder("httpResponseCode");
        FieldSpecBuilder responseCodeTag = new FieldSpecBuilder();
        responseCodeTag.setOrder(5);
        responseCode.withProperty(responseCodeTag.build());
        HTTP_RESPONSE_CODE = responseCode.build();
    }
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not an InferenceStats, or a context that is not an ObjectEncoderContext,
        // fails here with ClassCastException before anything is written.
        InferenceStats inferenceStats = (InferenceStats)value;
        ObjectEncoderContext dataWriter = (ObjectEncoderContext)context;
        // Each add overload is chosen by the return type of the getter passed to it.
        dataWriter.add(DURATION_MS, inferenceStats.getDurationMs());
        dataWriter.add(HANDLED_ERRORS, inferenceStats.getHandledErrors());
        dataWriter.add(PARTIALLY_HANDLED_ERRORS, inferenceStats.getPartiallyHandledErrors());
        dataWriter.add(UNHANDLED_ERRORS, inferenceStats.getUnhandledErrors());
        dataWriter.add(HTTP_RESPONSE_CODE, inferenceStats.getHttpResponseCode());
    }
}
