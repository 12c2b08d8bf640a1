/*
 * Object encoder for ServiceBuilder values, shared through INSTANCE. Its static block builds field
 * descriptors named options, eventType and errorCode, each carrying a FieldSpecBuilder property
 * whose order is 1, 2 and 3 in that sequence. encode casts the value to ServiceBuilder and the
 * context to ObjectEncoderContext, so passing any other type fails with ClassCastException.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class EventServiceDescriptor implements ObjectEncoder {
    public static final EventServiceDescriptor INSTANCE = new EventServiceDescriptor();

    // Builds the descriptors of the encoded fields with their tags.
    static {
        FieldDescriptor.Builder optionsField = FieldDescriptor.builder("options");
        FieldSpecBuilder optionsTag = new FieldSpecBuilder();
        optionsTag.setOrder(1);
        optionsField.withProperty(optionsTag.build());
        optionsField.build();
        FieldDescriptor.Builder eventTypeField = FieldDescriptor.builder("eventType");
        FieldSpecBuilder eventTypeTag = new FieldSpecBuilder();
        eventTypeTag.setOrder(2);
        eventTypeField.withProperty(eventTypeTag.build());
        eventTypeField.build();
        FieldDescriptor.Builder errorCodeField = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder errorCodeTag = new FieldSpecBuilder();
        errorCodeTag.setOrder(3);
        errorCodeField.withProperty(errorCodeTag.build());
        errorCodeField.build();
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        ServiceBuilder serviceBuilder = (ServiceBuilder) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
