package app.language.model;

import app.language.encoding.api.FieldSpec;
import app.language.encoding.api.MediaEngine;
import app.language.encoding.api.UserSession;

/**
 * Stateless encoder for SdkConfigEvent; callers share the single INSTANCE.
 */
public final class ConfigEventEncoder implements MediaEngine {
    public static final ConfigEventEncoder INSTANCE = new ConfigEventEncoder();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        // Tags start at 3, not 1: languageOption 3, isUsingLegacyApi 4, sdkVersion 5. No field
        // here takes tag 1 or 2.
        FieldSpec.Builder languageOption = FieldSpec.builder("languageOption");
        FieldTagBuilder languageOptionTag = new FieldTagBuilder();
        languageOptionTag.setTag(3);
        languageOption.withProperty(languageOptionTag.build());
        languageOption.build();
        FieldSpec.Builder isUsingLegacyApi = FieldSpec.builder("isUsingLegacyApi");
        FieldTagBuilder isUsingLegacyApiTag = new FieldTagBuilder();
        isUsingLegacyApiTag.setTag(4);
        isUsingLegacyApi.withProperty(isUsingLegacyApiTag.build());
        isUsingLegacyApi.build();
        FieldSpec.Builder sdkVersion = FieldSpec.builder("sdkVersion");
        FieldTagBuilder sdkVersionTag = new FieldTagBuilder();
        sdkVersionTag.setTag(5);
        sdkVersion.withProperty(sdkVersionTag.build());
        sdkVersion.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts throw ClassCastException unless obj is an SdkConfigEvent and obj2 a
        // UserSession.
        SdkConfigEvent sdkConfigEvent = (SdkConfigEvent) obj;
        UserSession session = (UserSession) obj2;
        throw null;
    }
}
