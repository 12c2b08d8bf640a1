package app.messages;

import app.encoders.EncoderContext;
import app.encoders.FieldSpec;
import app.encoders.MediaEngine;

public final class EventServiceDescriptor implements MediaEngine {
    public static final EventServiceDescriptor INSTANCE = new EventServiceDescriptor();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        FieldSpec.Builder optionsField = FieldSpec.builder("options");
        FieldTag optionsTag = new FieldTag();
        optionsTag.tag(1);
        optionsField.withProperty(optionsTag.build());
        optionsField.build();
        FieldSpec.Builder eventTypeField = FieldSpec.builder("eventType");
        FieldTag eventTypeTag = new FieldTag();
        eventTypeTag.tag(2);
        eventTypeField.withProperty(eventTypeTag.build());
        eventTypeField.build();
        FieldSpec.Builder errorCodeField = FieldSpec.builder("errorCode");
        FieldTag errorCodeTag = new FieldTag();
        errorCodeTag.tag(3);
        errorCodeField.withProperty(errorCodeTag.build());
        errorCodeField.build();
    }

    @Override
    public final void configure(Object obj, Object obj2) {
        ServiceBuilder serviceBuilder = (ServiceBuilder) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
