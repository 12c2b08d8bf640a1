/*
 * Firebase object encoder for MetadataHolder values, used through one shared instance. On class
 * load it builds descriptors for three fields, each given an order property by FieldSpecBuilder:
 * inferenceCommonLogEvent first, then options, then imageInfo.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
public final class InferenceLogEventEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final InferenceLogEventEncoder INSTANCE = new InferenceLogEventEncoder();

    static {
        // The pattern repeats per field: name the descriptor, build a property carrying the order
        // number, attach it, then build; the numbers run 1, 2, 3 in field order.
        com.google.firebase.encoders.FieldDescriptor.Builder builder = com.google.firebase.encoders.FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder propertyBuilder = new FieldSpecBuilder();
        propertyBuilder.setOrder(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        com.google.firebase.encoders.FieldDescriptor.Builder builder2 = com.google.firebase.encoders.FieldDescriptor.builder("options");
        FieldSpecBuilder propertyBuilder2 = new FieldSpecBuilder();
        propertyBuilder2.setOrder(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        com.google.firebase.encoders.FieldDescriptor.Builder builder3 = com.google.firebase.encoders.FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder propertyBuilder3 = new FieldSpecBuilder();
        propertyBuilder3.setOrder(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }

    @Override
    public final void encode(Object encodable, Object objectEncoderContext) {
        // The casts fix the accepted types: anything other than a MetadataHolder and an encoder
        // context throws ClassCastException.
        MetadataHolder metadataHolder = (MetadataHolder) encodable;
        com.google.firebase.encoders.ObjectEncoderContext encoder = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
