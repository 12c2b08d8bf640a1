/*
 * Turns one object into a byte array. Each encode call creates a fresh ProtobufEncoder over a new
 * ByteArrayOutputStream, using the object encoders, value encoders and fallback encoder fixed at
 * construction. The call then lets the ProtobufEncoder encode the object and returns whatever
 * bytes it wrote.
 */
package app.language.model;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 消息编码器类
 * 使用已注册的对象编码器和值编码器将对象编码为字节数组
 */
public final class MessageEncoder {

    /**
     * 对象编码器映射表
     * 存储类类型到对应编码器的映射关系
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    
    /**
     * 值编码器映射表
     * 存储类类型到对应值编码器的映射关系
     */
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    
    /**
     * 回退编码器
     * 当找不到匹配的编码器时使用的默认编码器
     */
    public final ObjectEncoder<Object> fallbackEncoder;

    /**
     * 构造函数
     *
     * @param objectEncoders 对象编码器映射表
     * @param valueEncoders  值编码器映射表
     * @param fallbackEncoder 回退编码器
     */
    public MessageEncoder(
            Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders,
            ObjectEncoder<Object> fallbackEncoder) {
        // The maps are stored as given; EncoderRegistry.build passes fresh copies, so its later
        // registrations do not show up here.
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * 编码对象数据
     * 将对象转换为字节数组
     *
     * @param data 要编码的对象数据
     * @return 编码后的字节数组
     */
    public final byte[] encode(Object data) {
        // A new stream per call keeps calls independent, and only the encoder maps and the
        // fallback encoder are shared between them.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // If an IOException is thrown, encoding stops there and the method still returns the bytes
        // written so far, which may be an empty array.
        try {
            // 创建编码器实例
            app.language.model.ProtobufEncoder dataEncoder = new app.language.model.ProtobufEncoder(
                    outputStream, objectEncoders, valueEncoders, fallbackEncoder
            );

            // 使用编码器编码数据
            dataEncoder.encodeWithRegisteredEncoder(data);
        } catch (IOException e) {
            // Do nothing
        }
        // 返回编码后的字节数组
        return outputStream.toByteArray();
    }
}
