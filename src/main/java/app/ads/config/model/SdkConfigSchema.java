package app.ads.config.model;

import app.ads.encoder.api.Field;
import app.ads.encoder.api.Schema;
import app.ads.encoder.api.UserSession;

/**
 * Field layout of a {@link ConsentSnapshot}: languageOption (3),
 * isUsingLegacyApi (4) and sdkVersion (5).
 */
public final class SdkConfigSchema implements Schema {

    /**
     * One shared instance; the class has no per-instance state.
     */
    public static final SdkConfigSchema INSTANCE = new SdkConfigSchema();

    static {
        final Field.Builder language_option =
                Field.builder("languageOption");
        final TagBuilder language_option_Builder = new TagBuilder();
        // Keys here run 3, 4, 5 rather than starting at 1, matching the class comment.
        language_option_Builder.setKey(3);
        language_option.withProperty(language_option_Builder.build());
        language_option.build();

        final Field.Builder is_using_legacy_api =
                Field.builder("isUsingLegacyApi");
        final TagBuilder is_using_legacy_api_Builder = new TagBuilder();
        is_using_legacy_api_Builder.setKey(4);
        is_using_legacy_api.withProperty(is_using_legacy_api_Builder.build());
        is_using_legacy_api.build();

        final Field.Builder sdk_version =
                Field.builder("sdkVersion");
        final TagBuilder sdk_version_Builder = new TagBuilder();
        sdk_version_Builder.setKey(5);
        sdk_version.withProperty(sdk_version_Builder.build());
        sdk_version.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // A value that is not a ConsentSnapshot fails here with ClassCastException; null passes
        // both casts.
        final ConsentSnapshot consentSnapshot = (ConsentSnapshot) value;
        final UserSession userSession = (UserSession) context;
        throw null;
    }
}
