package app.language.model;

import encoders.FieldDescriptor;
import encoders.UserSession;
import encoders.ValueEncoder;

/**
 * Describes three fields with orders 1 to 3: inferenceCommonLogEvent, options, imageInfo.
 */
public final class OptionsImageEventEncoder implements ValueEncoder {
    public static final OptionsImageEventEncoder INSTANCE = new OptionsImageEventEncoder();

    static {
        FieldDescriptor.Builder builder;
        builder = FieldDescriptor.of("inferenceCommonLogEvent");
        // Each field gets a fresh FieldSpecBuilder, so one field's settings never carry over.
        FieldSpecBuilder fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(1);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.of("options");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(2);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
        builder = FieldDescriptor.of("imageInfo");
        fieldSpecBuilder = new FieldSpecBuilder();
        fieldSpecBuilder.setOrder(3);
        builder.withProperty(fieldSpecBuilder.build());
        builder.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Throws ClassCastException unless obj is an OptionsImageLogEvent and obj2 a UserSession.
        OptionsImageLogEvent optionsImageLogEvent = (OptionsImageLogEvent) obj;
        UserSession userSession = (UserSession) obj2;
        throw null;
    }
}
