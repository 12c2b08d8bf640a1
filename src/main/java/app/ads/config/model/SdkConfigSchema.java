/*
 * Sets up a singleton ObjectEncoder for ConsentSnapshot. When the class loads, it builds three
 * descriptors for languageOption, isUsingLegacyApi and sdkVersion, each given its order through a
 * FieldSpecBuilder property. encode casts the incoming value and context to ConsentSnapshot and
 * ObjectEncoderContext.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

/**
 * Field layout of a {@link ConsentSnapshot}: languageOption (3),
 * isUsingLegacyApi (4) and sdkVersion (5).
 */
public final class SdkConfigSchema implements ObjectEncoder {

    public static final SdkConfigSchema INSTANCE = new SdkConfigSchema();

    static {
        final FieldDescriptor.Builder language_option =
                FieldDescriptor.builder("languageOption");
        final FieldSpecBuilder language_option_Builder = new FieldSpecBuilder();
        // Orders here start at 3 and run to 5; no descriptor in this class takes order 1 or 2.
        language_option_Builder.setOrder(3);
        language_option.withProperty(language_option_Builder.build());
        language_option.build();

        final FieldDescriptor.Builder is_using_legacy_api =
                FieldDescriptor.builder("isUsingLegacyApi");
        final FieldSpecBuilder is_using_legacy_api_Builder = new FieldSpecBuilder();
        is_using_legacy_api_Builder.setOrder(4);
        is_using_legacy_api.withProperty(is_using_legacy_api_Builder.build());
        is_using_legacy_api.build();

        final FieldDescriptor.Builder sdk_version =
                FieldDescriptor.builder("sdkVersion");
        final FieldSpecBuilder sdk_version_Builder = new FieldSpecBuilder();
        sdk_version_Builder.setOrder(5);
        sdk_version.withProperty(sdk_version_Builder.build());
        sdk_version.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // Throws ClassCastException if value is not a ConsentSnapshot or context is not an
        // ObjectEncoderContext.
        final ConsentSnapshot consentSnapshot = (ConsentSnapshot) value;
        final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}
