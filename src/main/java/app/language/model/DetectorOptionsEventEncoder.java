package app.language.model;

import encoders.FieldDescriptor;
import encoders.UserSession;
import encoders.ValueEncoder;

/**
 * Field orders differ from OptionsEventEncoder: imageInfo is 2 here and detectorOptions is 3.
 */
public final class DetectorOptionsEventEncoder implements ValueEncoder {
    public static final DetectorOptionsEventEncoder INSTANCE = new DetectorOptionsEventEncoder();

    static {
        FieldDescriptor.Builder builder;
        builder = FieldDescriptor.of("inferenceCommonLogEvent");
        // Each field gets a fresh FieldSpecBuilder, so one field's settings never carry over.
        FieldSpecBuilder fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(1);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.of("imageInfo");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(2);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.of("detectorOptions");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(3);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Throws ClassCastException unless obj is a DetectorOptionsLogEvent and obj2 a
        // UserSession.
        DetectorOptionsLogEvent detectorOptionsLogEvent = (DetectorOptionsLogEvent) obj;
        UserSession userSession = (UserSession) obj2;
        throw null;
    }
}
