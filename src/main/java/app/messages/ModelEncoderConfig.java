package app.messages;

import com.google.firebase.encoders.proto.AtProtobuf;
public final class ModelEncoderConfig implements com.google.firebase.encoders.ObjectEncoder {
    public static final ModelEncoderConfig INSTANCE = new ModelEncoderConfig();

    static {
        com.google.firebase.encoders.FieldDescriptor.Builder modelTypeField = com.google.firebase.encoders.FieldDescriptor.builder("modelType");
        AtProtobuf modelType = new AtProtobuf();
        modelType.tag(1);
        modelTypeField.withProperty(modelType.build());
        modelTypeField.build();

        com.google.firebase.encoders.FieldDescriptor.Builder isSuccessfulField = com.google.firebase.encoders.FieldDescriptor.builder("isSuccessful");
        AtProtobuf isSuccessful = new AtProtobuf();
        isSuccessful.tag(2);
        isSuccessfulField.withProperty(isSuccessful.build());
        isSuccessfulField.build();

        com.google.firebase.encoders.FieldDescriptor.Builder modelNameField = com.google.firebase.encoders.FieldDescriptor.builder("modelName");
        AtProtobuf modelName = new AtProtobuf();
        modelName.tag(3);
        modelNameField.withProperty(modelName.build());
        modelNameField.build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ModelInfo info = (ModelInfo) obj;
        com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) obj2;
        throw null;
    }
}
