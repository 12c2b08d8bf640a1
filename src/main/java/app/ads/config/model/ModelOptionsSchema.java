package app.ads.config.model;

import app.ads.encoder.api.Field;
import app.ads.encoder.api.Schema;
import app.ads.encoder.api.UserSession;

/**
 * Field layout of {@link ModelOptions}: maxResults (1) and modelType (2).
 */
public final class ModelOptionsSchema implements Schema {

    /**
     * One shared instance; the class holds no per-instance state.
     */
    public static final ModelOptionsSchema INSTANCE = new ModelOptionsSchema();

    static {
        final Field.Builder max_results =
                Field.builder("maxResults");
        final TagBuilder max_results_Builder = new TagBuilder();
        max_results_Builder.setKey(1);
        max_results.withProperty(max_results_Builder.build());
        max_results.build();

        final Field.Builder type =
                Field.builder("modelType");
        final TagBuilder type_Builder = new TagBuilder();
        // The field name is modelType even though the local builder is called type.
        type_Builder.setKey(2);
        type.withProperty(type_Builder.build());
        type.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // A value that is not a ModelOptions fails here with ClassCastException; null passes.
        final ModelOptions modelOptions = (ModelOptions) value;
        final UserSession userSession = (UserSession) context;
        throw null;
    }
}
