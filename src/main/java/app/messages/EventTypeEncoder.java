/*
 * Firebase object encoder for EventDescriptorE values, reached through one shared instance. Class
 * loading builds a descriptor for each of two fields, eventType and errorCode, and
 * FieldSpecBuilder gives each an order property.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
public final class EventTypeEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final EventTypeEncoder INSTANCE = new EventTypeEncoder();

    static {
        // Each descriptor pairs a field name with one property; the order values 1 and 2 place
        // eventType before errorCode.
        com.google.firebase.encoders.FieldDescriptor.Builder builder = com.google.firebase.encoders.FieldDescriptor.builder("eventType");
        FieldSpecBuilder propertyBuilder = new FieldSpecBuilder();
        propertyBuilder.setOrder(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        com.google.firebase.encoders.FieldDescriptor.Builder builder2 = com.google.firebase.encoders.FieldDescriptor.builder("errorCode");
        FieldSpecBuilder propertyBuilder2 = new FieldSpecBuilder();
        propertyBuilder2.setOrder(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
    }

    @Override
    public final void encode(Object encodable, Object objectEncoderContext) {
        // Both arguments arrive as Object, so wrong types fail here with ClassCastException.
        EventDescriptorE descriptorE = (EventDescriptorE) encodable;
        com.google.firebase.encoders.ObjectEncoderContext encoder = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
