package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * 错误事件编码器
 * 实现 ObjectEncoder 接口
 */
public final class ErrorEventEncoder2 implements ObjectEncoder {
    /**
     * 单例实例
     */
    public static final ErrorEventEncoder2 INSTANCE = new ErrorEventEncoder2();

    static {
        // 定义选项字段描述符
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        // Fields are numbered in order: options 1, eventType 2, errorCode 3.
        FieldSpecBuilder optionsSpec = new FieldSpecBuilder();
        optionsSpec.setOrder(1);
        optionsBuilder.withProperty(optionsSpec.build());
        // The result is not stored. Only the build call runs.
        optionsBuilder.build();

        // 定义事件类型字段描述符
        FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
        FieldSpecBuilder eventTypeSpec = new FieldSpecBuilder();
        eventTypeSpec.setOrder(2);
        eventTypeBuilder.withProperty(eventTypeSpec.build());
        eventTypeBuilder.build();

        // 定义错误代码字段描述符
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        FieldSpecBuilder errorCodeSpec = new FieldSpecBuilder();
        errorCodeSpec.setOrder(3);
        errorCodeBuilder.withProperty(errorCodeSpec.build());
        errorCodeBuilder.build();
    }

    /**
     * 执行编码操作，此编码器不支持编码，总是抛出异常
     *
     * @param value   待编码的错误事件数据对象
     * @param context 编码上下文
     */
    @Override
    public final void encode(Object value, Object context) {
        // A non-ErrorEvent object, or a context that is not an ObjectEncoderContext, fails on these casts
        // with a ClassCastException.
        ErrorEvent errorEvent = (ErrorEvent) value;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) context;
        throw null;
    }
}
