/*
 * Encodes a ModelStatusAlt into three fields, modelType, isDownloaded and modelName, tagged 1 to
 * 3. The static block builds one FieldDescriptor per field, each with a FieldSpecBuilder property
 * carrying its tag, and stores it in a constant. encode adds the values to the
 * ObjectEncoderContext in the same tag order.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

public final class ModelInfoEncoder implements ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();
    public static final FieldDescriptor isDownloadedKey;
    public static final FieldDescriptor modelNameKey;
    public static final FieldDescriptor modelTypeKey;

    static {
        FieldDescriptor.Builder builderOf = FieldDescriptor.builder("modelType");
        FieldSpecBuilder fieldDescriptorBuilder = new FieldSpecBuilder();
        fieldDescriptorBuilder.setOrder(1);
        builderOf.withProperty(fieldDescriptorBuilder.build());
        modelTypeKey = builderOf.build();
        FieldDescriptor.Builder builderOf2 = FieldDescriptor.builder("isDownloaded");
        FieldSpecBuilder fieldDescriptorBuilder2 = new FieldSpecBuilder();
        fieldDescriptorBuilder2.setOrder(2);
        builderOf2.withProperty(fieldDescriptorBuilder2.build());
        isDownloadedKey = builderOf2.build();
        FieldDescriptor.Builder builderOf3 = FieldDescriptor.builder("modelName");
        FieldSpecBuilder fieldDescriptorBuilder3 = new FieldSpecBuilder();
        fieldDescriptorBuilder3.setOrder(3);
        builderOf3.withProperty(fieldDescriptorBuilder3.build());
        modelNameKey = builderOf3.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        // The cast is unchecked, so any other value type fails with ClassCastException before any
        // field is added.
        ModelStatusAlt modelStatusAlt = (ModelStatusAlt) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;

        context.add(modelTypeKey, modelStatusAlt.getType());
        // downloaded is a Boolean and is null if it was never assigned. It is passed through
        // unchanged.
        context.add(isDownloadedKey, modelStatusAlt.getDownloaded());
        // modelName is written as null on every call, because ModelStatusAlt has no name to read.
        context.add(modelNameKey, null);
    }
}
