/*
 * Shared ObjectEncoder for a DetectorOptionsLogEvent, built on the Firebase encoders library. Its
 * static initializer describes three fields: inferenceCommonLogEvent, imageInfo and
 * detectorOptions. FieldSpecBuilder tags them with order numbers 1, 2 and 3. encode receives the
 * event and an ObjectEncoderContext as plain Objects and casts both.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DetectorOptionsEventEncoder implements ObjectEncoder {
    /**
     * The class has no instance fields, so one instance can serve every caller.
     */
    public static final DetectorOptionsEventEncoder INSTANCE = new DetectorOptionsEventEncoder();

    static {
        // One builder variable is reused for all three fields. Each descriptor is started by name,
        // given a property carrying its order number, then built.
        FieldDescriptor.Builder builder;
        builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(1);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.builder("imageInfo");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(2);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.builder("detectorOptions");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(3);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
    }

    /**
     * Value and context arrive typed as Object, so their types are checked only at the casts
     * below.
     */
    @Override
    public final void encode(Object value, Object context) {
        // Throws ClassCastException unless value is a DetectorOptionsLogEvent and context an
        // ObjectEncoderContext.
        DetectorOptionsLogEvent detectorOptionsLogEvent = (DetectorOptionsLogEvent) value;
        ObjectEncoderContext userSession = (ObjectEncoderContext) context;
        throw null;
    }
}
