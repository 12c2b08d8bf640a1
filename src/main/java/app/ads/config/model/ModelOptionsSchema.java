/*
 * Sets up a singleton ObjectEncoder for ModelOptions. Class loading builds two named descriptors,
 * each tagged with an order through its own FieldSpecBuilder, and encode casts the incoming value
 * and context to ModelOptions and ObjectEncoderContext.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

/**
 * Field layout of {@link ModelOptions}: maxResults (1) and modelType (2).
 */
public final class ModelOptionsSchema implements ObjectEncoder {

    public static final ModelOptionsSchema INSTANCE = new ModelOptionsSchema();

    static {
        final FieldDescriptor.Builder max_results =
                FieldDescriptor.builder("maxResults");
        final FieldSpecBuilder max_results_Builder = new FieldSpecBuilder();
        // Each descriptor gets a fresh FieldSpecBuilder, so the order 1 set here cannot carry over
        // into the modelType property built below.
        max_results_Builder.setOrder(1);
        max_results.withProperty(max_results_Builder.build());
        max_results.build();

        final FieldDescriptor.Builder type =
                FieldDescriptor.builder("modelType");
        final FieldSpecBuilder type_Builder = new FieldSpecBuilder();
        type_Builder.setOrder(2);
        type.withProperty(type_Builder.build());
        type.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // Throws ClassCastException if value is not a ModelOptions or context is not an
        // ObjectEncoderContext.
        final ModelOptions modelOptions = (ModelOptions) value;
        final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}
