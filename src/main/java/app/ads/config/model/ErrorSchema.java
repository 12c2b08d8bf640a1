package app.ads.config.model;

import app.ads.encoder.api.Field;
import app.ads.encoder.api.Schema;
import app.ads.encoder.api.UserSession;

/**
 * Field layout of an {@link ErrorInfo}: errorSpace (1) and errorCode (2).
 */
public final class ErrorSchema implements Schema {

    /**
     * One shared instance; the class holds no per-instance state.
     */
    public static final ErrorSchema INSTANCE = new ErrorSchema();

    static {
        final Field.Builder error_space =
                Field.builder("errorSpace");
        final TagBuilder error_space_Builder = new TagBuilder();
        // errorSpace takes key 1 and errorCode key 2, as in the class comment.
        error_space_Builder.setKey(1);
        error_space.withProperty(error_space_Builder.build());
        error_space.build();

        final Field.Builder error_code =
                Field.builder("errorCode");
        final TagBuilder error_code_Builder = new TagBuilder();
        error_code_Builder.setKey(2);
        error_code.withProperty(error_code_Builder.build());
        error_code.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // A value that is not an ErrorInfo fails here with ClassCastException; null passes.
        final ErrorInfo errorInfo = (ErrorInfo) value;
        final UserSession userSession = (UserSession) context;
        throw null;
    }
}
