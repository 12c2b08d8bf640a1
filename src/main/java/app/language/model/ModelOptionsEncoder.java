package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * 模型选项编码器
 * 实现 ObjectEncoder 接口
 */
public final class ModelOptionsEncoder implements ObjectEncoder {
    /**
     * 单例实例
     */
    public static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();

    static {
        // 最大结果数字段描述符
        FieldDescriptor.Builder maxResultsBuilder = FieldDescriptor.builder("maxResults");
        // Fields are numbered in order: maxResults 1, modelType 2.
        FieldSpecBuilder maxResultsSpec = new FieldSpecBuilder();
        maxResultsSpec.setOrder(1);
        maxResultsBuilder.withProperty(maxResultsSpec.build());
        // The built descriptor is discarded. Only the build call runs.
        maxResultsBuilder.build();

        // 模型类型字段描述符
        FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
        FieldSpecBuilder modelTypeSpec = new FieldSpecBuilder();
        modelTypeSpec.setOrder(2);
        modelTypeBuilder.withProperty(modelTypeSpec.build());
        modelTypeBuilder.build();
    }

    /**
     * 执行编码操作，此编码器不支持编码，总是抛出异常
     *
     * @param value   要编码的模型选项数据
     * @param context 编码上下文
     */
    @Override
    public final void encode(Object value, Object context) {
        // Input that is not a ModelOptions, or a context that is not an ObjectEncoderContext, fails here
        // with a ClassCastException.
        ModelOptions modelOptions = (ModelOptions) value;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) context;
        throw null;
    }
}
