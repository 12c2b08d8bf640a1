/*
 * Implements a Firebase ObjectEncoder for ModelInfo values. Its static block builds descriptors
 * for three fields, each tagged with an order property from FieldSpecBuilder. encode casts its
 * arguments to ModelInfo and ObjectEncoderContext, so an argument of another type fails with
 * ClassCastException.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
public final class ModelEncoderConfig implements com.google.firebase.encoders.ObjectEncoder {
    public static final ModelEncoderConfig INSTANCE = new ModelEncoderConfig();

    static {
        // The orders are modelType 1, isSuccessful 2 and modelName 3, which fixes each field's
        // position in the encoded form.
        com.google.firebase.encoders.FieldDescriptor.Builder modelTypeField = com.google.firebase.encoders.FieldDescriptor.builder("modelType");
        FieldSpecBuilder modelType = new FieldSpecBuilder();
        modelType.setOrder(1);
        modelTypeField.withProperty(modelType.build());
        modelTypeField.build();

        com.google.firebase.encoders.FieldDescriptor.Builder isSuccessfulField = com.google.firebase.encoders.FieldDescriptor.builder("isSuccessful");
        FieldSpecBuilder isSuccessful = new FieldSpecBuilder();
        isSuccessful.setOrder(2);
        isSuccessfulField.withProperty(isSuccessful.build());
        isSuccessfulField.build();

        com.google.firebase.encoders.FieldDescriptor.Builder modelNameField = com.google.firebase.encoders.FieldDescriptor.builder("modelName");
        FieldSpecBuilder modelName = new FieldSpecBuilder();
        modelName.setOrder(3);
        modelNameField.withProperty(modelName.build());
        modelNameField.build();
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        ModelInfo info = (ModelInfo) value;
        com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoderContext;
        throw null;
    }
}
