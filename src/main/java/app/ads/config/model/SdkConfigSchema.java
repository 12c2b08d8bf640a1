package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Field layout of a {@link ConsentSnapshot}: languageOption (3),
 * isUsingLegacyApi (4) and sdkVersion (5).
 */
public final class SdkConfigSchema implements ObjectEncoder {

    /**
     * One shared instance; the class has no per-instance state.
     */
    public static final SdkConfigSchema INSTANCE = new SdkConfigSchema();

    static {
        final FieldDescriptor.Builder language_option =
                FieldDescriptor.builder("languageOption");
        final AtProtobuf language_option_Builder = new AtProtobuf();
        // Keys here run 3, 4, 5 rather than starting at 1, matching the class comment.
        language_option_Builder.tag(3);
        language_option.withProperty(language_option_Builder.build());
        language_option.build();

        final FieldDescriptor.Builder is_using_legacy_api =
                FieldDescriptor.builder("isUsingLegacyApi");
        final AtProtobuf is_using_legacy_api_Builder = new AtProtobuf();
        is_using_legacy_api_Builder.tag(4);
        is_using_legacy_api.withProperty(is_using_legacy_api_Builder.build());
        is_using_legacy_api.build();

        final FieldDescriptor.Builder sdk_version =
                FieldDescriptor.builder("sdkVersion");
        final AtProtobuf sdk_version_Builder = new AtProtobuf();
        sdk_version_Builder.tag(5);
        sdk_version.withProperty(sdk_version_Builder.build());
        sdk_version.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        // A value that is not a ConsentSnapshot fails here with ClassCastException; null passes
        // both casts.
        final ConsentSnapshot consentSnapshot = (ConsentSnapshot) value;
        final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}
