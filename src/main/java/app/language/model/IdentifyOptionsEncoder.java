/*
 * Writes an IdentifyOptions object into an ObjectEncoderContext as three fields. The static
 * initializer builds their descriptors once, giving each a name and an order of 1, 2 or 3. encode
 * then adds all three fields in that order, and only the third takes a value read from the
 * options.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * 识别选项编码器
 * 用于将识别选项数据编码为字节数据
 * 实现 ObjectEncoder 接口以提供编码功能
 */
public final class IdentifyOptionsEncoder implements ObjectEncoder {
    /**
     * 单例实例
     */
    public static final IdentifyOptionsEncoder INSTANCE = new IdentifyOptionsEncoder();

    /**
     * 识别语言置信度阈值字段描述符
     */
    public static final FieldDescriptor thresholdDescriptor;

    /**
     * 全语言置信度阈值字段描述符
     */
    public static final FieldDescriptor allLanguagesThresholdDescriptor;

    /**
     * 置信度阈值字段描述符
     */
    public static final FieldDescriptor confidenceThresholdDescriptor;

    static {
        // Each descriptor pairs a field name with a property from FieldSpecBuilder whose order
        // sets the field's number; here the number is 1.
        FieldDescriptor.Builder thresholdBuilder =
            FieldDescriptor.builder("identifyLanguageConfidenceThreshold");
        FieldSpecBuilder thresholdSpec = new FieldSpecBuilder();
        thresholdSpec.setOrder(1);
        thresholdBuilder.withProperty(thresholdSpec.build());
        // The static final descriptor fields must each be assigned exactly once, and this block is
        // where that happens, before INSTANCE's encode can use them.
        thresholdDescriptor = thresholdBuilder.build();

        FieldDescriptor.Builder allLanguagesThresholdBuilder =
            FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold");
        FieldSpecBuilder allLanguagesThresholdSpec = new FieldSpecBuilder();
        // Order 2 places this field between the other two.
        allLanguagesThresholdSpec.setOrder(2);
        allLanguagesThresholdBuilder.withProperty(allLanguagesThresholdSpec.build());
        allLanguagesThresholdDescriptor = allLanguagesThresholdBuilder.build();

        FieldDescriptor.Builder confidenceThresholdBuilder =
            FieldDescriptor.builder("confidenceThreshold");
        FieldSpecBuilder confidenceThresholdSpec = new FieldSpecBuilder();
        // Order 3 makes this the last field, the only one filled from the input.
        confidenceThresholdSpec.setOrder(3);
        confidenceThresholdBuilder.withProperty(confidenceThresholdSpec.build());
        confidenceThresholdDescriptor = confidenceThresholdBuilder.build();
    }

    /**
     * 执行编码操作
     * 前两个阈值字段总是写入 null
     *
     * @param value   要编码的识别选项数据
     * @param context 编码上下文
     * @throws IOException 编码过程中可能发生的IO异常
     */
    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not an IdentifyOptions fails this cast with a ClassCastException before
        // anything is added to the context.
        IdentifyOptions identifyOptions = (IdentifyOptions) value;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) context;

        // The add calls follow the descriptor orders 1, 2, 3, so fields reach the context in
        // number order.
        dataEncoder.add(thresholdDescriptor, null);
        dataEncoder.add(allLanguagesThresholdDescriptor, null);
        // The third field's value comes from getConfidenceThreshold on the input.
        dataEncoder.add(
            confidenceThresholdDescriptor, identifyOptions.getConfidenceThreshold());
    }
}
