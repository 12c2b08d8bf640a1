/*
 * Shared ObjectEncoder for an OptionsLogEvent, built on the Firebase encoders library. Its static
 * initializer describes three fields: inferenceCommonLogEvent, options and imageInfo.
 * FieldSpecBuilder tags them with order numbers 1, 2 and 3. encode receives the event and an
 * ObjectEncoderContext as plain Objects and casts both before use.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class OptionsEventEncoder implements ObjectEncoder {
    /**
     * The class keeps no instance state, so one instance can serve every caller.
     */
    public static final OptionsEventEncoder INSTANCE = new OptionsEventEncoder();

    static {
        // One builder variable is reused for each field. A descriptor is started by name, given a
        // property holding its order number, then built.
        FieldDescriptor.Builder builder;
        builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(1);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.builder("options");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(2);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.builder("imageInfo");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(3);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
    }

    /**
     * Both arguments are typed as Object, so their real types are checked only at the casts below.
     */
    @Override
    public final void encode(Object value, Object context) {
        // Throws ClassCastException unless value is an OptionsLogEvent and context an ObjectEncoderContext.
        OptionsLogEvent optionsLogEvent = (OptionsLogEvent) value;
        ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}
