/*
 * Encoder registered for AdFormatType values. Its static block builds three FieldDescriptors,
 * inferenceCommonLogEvent, options and imageInfo, tagged 1, 2 and 3. Each is made through a
 * FieldSpecBuilder property, and none is kept in a field. encode casts its two arguments, then
 * throws a NullPointerException, so nothing reaches the context.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class InferenceEventAltEncoder implements ObjectEncoder {
    /**
     * Stateless shared instance. The static block runs after this instance is created, which does
     * not matter because the instance reads no descriptor.
     */
    public static final InferenceEventAltEncoder INSTANCE = new InferenceEventAltEncoder();

    static {
        FieldDescriptor.Builder builderOf = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder fieldDescriptorBuilder = new FieldSpecBuilder();
        fieldDescriptorBuilder.setOrder(1);
        builderOf.withProperty(fieldDescriptorBuilder.build());
        builderOf.build();
        FieldDescriptor.Builder builderOf2 = FieldDescriptor.builder("options");
        FieldSpecBuilder fieldDescriptorBuilder2 = new FieldSpecBuilder();
        fieldDescriptorBuilder2.setOrder(2);
        builderOf2.withProperty(fieldDescriptorBuilder2.build());
        builderOf2.build();
        FieldDescriptor.Builder builderOf3 = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder fieldDescriptorBuilder3 = new FieldSpecBuilder();
        fieldDescriptorBuilder3.setOrder(3);
        builderOf3.withProperty(fieldDescriptorBuilder3.build());
        builderOf3.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) {
        // A value that is not an AdFormatType fails here with ClassCastException before the throw.
        AdFormatType adFormatType = (AdFormatType) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        // Encoding of this event type is unsupported and always fails.
        throw null;
    }
}
