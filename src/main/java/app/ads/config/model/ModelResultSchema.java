/*
 * Writes ModelStatus values through the Firebase encoders. The static block builds three
 * descriptors with orders 1 to 3 and keeps them in public constants. encode then adds one entry
 * per descriptor to the ObjectEncoderContext in that same order, reading the type and download
 * flag from the ModelStatus.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

/**
 * Writes a {@link ModelStatus}: modelType (1), isSuccessful (2) and
 * modelName (3), the last one always as null.
 */
public final class ModelResultSchema implements ObjectEncoder {

    /**
     * INSTANCE is constructed before the static block assigns the descriptors; the implicit
     * constructor reads none of them, so encode sees them set once class initialization completes.
     */
    public static final ModelResultSchema INSTANCE = new ModelResultSchema();

    /**
     * Each constant is assigned exactly once in the static block below; being final, any path that
     * left one unset would not compile.
     */
    public static final FieldDescriptor MODEL_TYPE;
    public static final FieldDescriptor IS_SUCCESSFUL;
    public static final FieldDescriptor MODEL_NAME;

    static {
        final FieldDescriptor.Builder model_type =
                FieldDescriptor.builder("modelType");
        final FieldSpecBuilder model_type_Builder = new FieldSpecBuilder();
        model_type_Builder.setOrder(1);
        model_type.withProperty(model_type_Builder.build());
        MODEL_TYPE = model_type.build();

        final FieldDescriptor.Builder is_successful =
                FieldDescriptor.builder("isSuccessful");
        final FieldSpecBuilder is_successful_Builder = new FieldSpecBuilder();
        is_successful_Builder.setOrder(2);
        is_successful.withProperty(is_successful_Builder.build());
        IS_SUCCESSFUL = is_successful.build();

        final FieldDescriptor.Builder model_name =
                FieldDescriptor.builder("modelName");
        final FieldSpecBuilder model_name_Builder = new FieldSpecBuilder();
        model_name_Builder.setOrder(3);
        model_name.withProperty(model_name_Builder.build());
        MODEL_NAME = model_name.build();
    }

    @Override
    public final void encode(final Object value, final Object context)
            throws IOException {
        // Throws ClassCastException if value is not a ModelStatus or context is not an
        // ObjectEncoderContext.
        final ModelStatus modelStatus = (ModelStatus) value;
        final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        // Each add can throw IOException, which encode passes to its caller; a failure here stops
        // the later fields from being written.
        userSession.add(MODEL_TYPE, modelStatus.getType());
        // The isSuccessful field is filled from getDownloaded, not from a separate success value.
        userSession.add(IS_SUCCESSFUL, modelStatus.getDownloaded());
        userSession.add(MODEL_NAME, null);
    }
}
