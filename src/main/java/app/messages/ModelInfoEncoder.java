/*
 * Encoder for ReservedEncoderB values, shared through one INSTANCE. When the class loads it builds
 * descriptors for three fields, modelType, isDownloaded and modelName, and each one gets its place
 * in the encoded output from the order set on its property.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ModelInfoEncoder implements ObjectEncoder {

    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    @Override
    public final void encode(Object value, Object encoderContext) {
        ReservedEncoderB modelInfo = (ReservedEncoderB) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        // Each descriptor gets a property from a fresh FieldSpecBuilder. The order value on that
        // property fixes the field's position: modelType is 1, isDownloaded is 2 and modelName is
        // 3. A new field needs its own builder and an order that is not already used.
        FieldDescriptor.Builder modelTypeField = FieldDescriptor.builder("modelType");
        FieldSpecBuilder modelTypeProperty = new FieldSpecBuilder();
        modelTypeProperty.setOrder(1);
        modelTypeField.withProperty(modelTypeProperty.build());
        modelTypeField.build();
        FieldDescriptor.Builder isDownloadedField = FieldDescriptor.builder("isDownloaded");
        FieldSpecBuilder isDownloadedProperty = new FieldSpecBuilder();
        isDownloadedProperty.setOrder(2);
        isDownloadedField.withProperty(isDownloadedProperty.build());
        isDownloadedField.build();
        FieldDescriptor.Builder modelNameField = FieldDescriptor.builder("modelName");
        FieldSpecBuilder modelNameProperty = new FieldSpecBuilder();
        modelNameProperty.setOrder(3);
        modelNameField.withProperty(modelNameProperty.build());
        modelNameField.build();
    }
}
