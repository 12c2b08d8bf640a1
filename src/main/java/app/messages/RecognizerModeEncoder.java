/*
 * Firebase object encoder for EventDescriptorF values, used through one shared instance. Its
 * static setup builds descriptors for recognizerMode and languageOptions, giving each an order
 * property from FieldSpecBuilder.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
public final class RecognizerModeEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final RecognizerModeEncoder INSTANCE = new RecognizerModeEncoder();

    static {
        // Order 1 puts recognizerMode before languageOptions at order 2.
        com.google.firebase.encoders.FieldDescriptor.Builder builder = com.google.firebase.encoders.FieldDescriptor.builder("recognizerMode");
        FieldSpecBuilder propertyBuilder = new FieldSpecBuilder();
        propertyBuilder.setOrder(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        com.google.firebase.encoders.FieldDescriptor.Builder builder2 = com.google.firebase.encoders.FieldDescriptor.builder("languageOptions");
        FieldSpecBuilder propertyBuilder2 = new FieldSpecBuilder();
        propertyBuilder2.setOrder(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
    }

    @Override
    public final void encode(Object encodable, Object objectEncoderContext) {
        // The casts set the accepted types; other argument types throw ClassCastException.
        EventDescriptorF descriptorF = (EventDescriptorF) encodable;
        com.google.firebase.encoders.ObjectEncoderContext encoder = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
