/*
 * Declares the encoder for InferenceLogEvent values. A static initializer builds field descriptors
 * for inferenceCommonLogEvent, options and imageInfo with orders 1 to 3. encode casts both
 * arguments and then throws.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * 推理日志事件编码器
 * 实现 ObjectEncoder 接口
 */
public final class InferenceLogEventEncoder2 implements ObjectEncoder {
    /**
     * 单例实例
     */
    public static final InferenceLogEventEncoder2 INSTANCE = new InferenceLogEventEncoder2();

    static {
        // 定义通用日志事件字段描述符
        FieldDescriptor.Builder commonLogEventBuilder = FieldDescriptor.builder("inferenceCommonLogEvent");
        // Each field gets its own FieldSpecBuilder, and the order attached through withProperty
        // fixes the field's number; here it is 1.
        FieldSpecBuilder commonLogEventSpec = new FieldSpecBuilder();
        commonLogEventSpec.setOrder(1);
        commonLogEventBuilder.withProperty(commonLogEventSpec.build());
        commonLogEventBuilder.build();

        // 定义选项字段描述符
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        // Order 2 is given to the options field.
        FieldSpecBuilder optionsSpec = new FieldSpecBuilder();
        optionsSpec.setOrder(2);
        optionsBuilder.withProperty(optionsSpec.build());
        optionsBuilder.build();

        // 定义图像信息字段描述符
        FieldDescriptor.Builder imageInfoBuilder = FieldDescriptor.builder("imageInfo");
        // Order 3 is given to the image info field, the last of the three.
        FieldSpecBuilder imageInfoSpec = new FieldSpecBuilder();
        imageInfoSpec.setOrder(3);
        imageInfoBuilder.withProperty(imageInfoSpec.build());
        imageInfoBuilder.build();
    }

    /**
     * 执行编码操作，此编码器不支持编码，总是抛出异常
     *
     * @param value   待编码的事件数据对象
     * @param context 编码上下文
     */
    @Override
    public final void encode(Object value, Object context) {
        // Any argument of another type fails here with a ClassCastException before the context is
        // touched.
        InferenceLogEvent event = (InferenceLogEvent) value;
        // This cast runs only after the value cast succeeds, and a context of another type also
        // fails with a ClassCastException.
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) context;
        // throw null raises a NullPointerException, so nothing is ever written to the context.
        throw null;
    }
}
