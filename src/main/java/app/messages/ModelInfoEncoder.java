package app.messages;

import app.encoding.EncoderContext;
import app.encoding.FieldInfo;
import app.encoding.ValueEncoder;

public final class ModelInfoEncoder implements ValueEncoder {

    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        ReservedEncoderB modelInfo = (ReservedEncoderB) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }

    static {
        FieldInfo.Builder modelTypeField = FieldInfo.builder("modelType");
        PropertyBuilder modelTypeProperty = new PropertyBuilder();
        modelTypeProperty.setTag(1);
        modelTypeField.withProperty(modelTypeProperty.build());
        modelTypeField.build();
        FieldInfo.Builder isDownloadedField = FieldInfo.builder("isDownloaded");
        PropertyBuilder isDownloadedProperty = new PropertyBuilder();
        isDownloadedProperty.setTag(2);
        isDownloadedField.withProperty(isDownloadedProperty.build());
        isDownloadedField.build();
        FieldInfo.Builder modelNameField = FieldInfo.builder("modelName");
        PropertyBuilder modelNameProperty = new PropertyBuilder();
        modelNameProperty.setTag(3);
        modelNameField.withProperty(modelNameProperty.build());
        modelNameField.build();
    }
}
