/*
 * Object encoder singleton for TokenHolder values. Loading the class builds three field
 * descriptors, inferenceCommonLogEvent, options and imageInfo, numbered 1 to 3 in that order.
 * encode receives the value together with an ObjectEncoderContext.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CommonLogEventDescriptor implements ObjectEncoder {
    public static final CommonLogEventDescriptor INSTANCE = new CommonLogEventDescriptor();

    // Field descriptors are built for their tags but not kept.
    static {
        // Each number reaches its descriptor as a property built by a fresh FieldSpecBuilder,
        // which is attached before build is called.
        FieldDescriptor.Builder builder = FieldDescriptor.builder("inferenceCommonLogEvent");
        FieldSpecBuilder propertyBuilder = new FieldSpecBuilder();
        propertyBuilder.setOrder(1);
        builder.withProperty(propertyBuilder.build());
        builder.build();
        FieldDescriptor.Builder builder2 = FieldDescriptor.builder("options");
        FieldSpecBuilder propertyBuilder2 = new FieldSpecBuilder();
        propertyBuilder2.setOrder(2);
        builder2.withProperty(propertyBuilder2.build());
        builder2.build();
        FieldDescriptor.Builder builder3 = FieldDescriptor.builder("imageInfo");
        FieldSpecBuilder propertyBuilder3 = new FieldSpecBuilder();
        propertyBuilder3.setOrder(3);
        builder3.withProperty(propertyBuilder3.build());
        builder3.build();
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object value, Object encoderContext) {
        // Both casts raise ClassCastException for a value that is not a TokenHolder or a context
        // that is not an ObjectEncoderContext.
        TokenHolder tokenHolder = (TokenHolder) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
