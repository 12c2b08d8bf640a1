/*
 * Describes an SdkConfigEvent for the Firebase encoders library as three named fields,
 * languageOption, isUsingLegacyApi and sdkVersion, each tagged with an order number. The static
 * block runs once when the class is initialised. The encode method receives the value and its
 * ObjectEncoderContext as plain Objects through the ObjectEncoder interface.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ConfigEventEncoder implements ObjectEncoder {
    /**
     * The class holds no instance fields, so callers share this one instance rather than creating
     * their own.
     */
    public static final ConfigEventEncoder INSTANCE = new ConfigEventEncoder();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        FieldDescriptor.Builder languageOption = FieldDescriptor.builder("languageOption");
        FieldSpecBuilder languageOptionTag = new FieldSpecBuilder();
        // Tags here run 3, 4, 5 in declaration order, so languageOption takes 3 and sdkVersion
        // takes 5.
        languageOptionTag.setOrder(3);
        languageOption.withProperty(languageOptionTag.build());
        languageOption.build();
        FieldDescriptor.Builder isUsingLegacyApi = FieldDescriptor.builder("isUsingLegacyApi");
        FieldSpecBuilder isUsingLegacyApiTag = new FieldSpecBuilder();
        isUsingLegacyApiTag.setOrder(4);
        isUsingLegacyApi.withProperty(isUsingLegacyApiTag.build());
        isUsingLegacyApi.build();
        FieldDescriptor.Builder sdkVersion = FieldDescriptor.builder("sdkVersion");
        FieldSpecBuilder sdkVersionTag = new FieldSpecBuilder();
        sdkVersionTag.setOrder(5);
        sdkVersion.withProperty(sdkVersionTag.build());
        sdkVersion.build();
    }

    @Override
    public final void encode(Object value, Object context) {
        // The casts throw ClassCastException unless value is an SdkConfigEvent and context an
        // ObjectEncoderContext.
        SdkConfigEvent sdkConfigEvent = (SdkConfigEvent) value;
        ObjectEncoderContext session = (ObjectEncoderContext) context;
        throw null;
    }
}
