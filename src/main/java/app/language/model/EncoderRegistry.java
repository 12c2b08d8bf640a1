/*
 * Collects encoders keyed by class through chained registerEncoder calls, where each class maps to
 * either an ObjectEncoder or a ValueEncoder. build then turns the current registrations into a
 * MessageEncoder. That MessageEncoder also gets UnknownTypeEncoder.INSTANCE as its fallback
 * encoder.
 */
package app.language.model;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 编码器注册表类
 * 用于管理和配置消息编码器
 * 支持不同类型的对象编码
 */
public final class EncoderRegistry implements EncoderConfig {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * 默认编码器
     * 用于处理未知类型的数据
     */
    public static final ObjectEncoder<Object> defaultEncoder = UnknownTypeEncoder.INSTANCE;

    /**
     * 对象编码器映射表
     * 存储类型与编码器的对应关系
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();

    /**
     * 值编码器映射表
     * 存储类型与值编码器的对应关系
     */
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

    /**
     * 后备编码器
     * 用于处理未注册类型的数据
     */
    public final ObjectEncoder<Object> fallbackEncoder = defaultEncoder;

    /**
     * 注册对象编码器，并移除该类型的值编码器
     *
     * @param clazz   对象类类型
     * @param encoder 编码器实例
     * @return 编码器配置器实例，支持链式调用
     */
    @Override
    public final EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
        objectEncoders.put(clazz, encoder);
        // Removing the entry from the other map keeps each class in at most one map, so the last
        // registration wins. For example, registering a ValueEncoder for String after an
        // ObjectEncoder leaves only the ValueEncoder.
        valueEncoders.remove(clazz);
        return this;
    }

    /**
     * 构建消息编码器实例
     * 使用当前注册的编码器构建消息编码器
     *
     * @return 消息编码器实例
     */
    @Override
    public final EncoderConfig registerEncoder(Class clazz, ValueEncoder encoder) {
        valueEncoders.put(clazz, encoder);
        objectEncoders.remove(clazz);
        return this;
    }

    public final MessageEncoder build() {
        // The maps are copied into new HashMaps, so registrations made after build do not reach an
        // already built MessageEncoder.
        return new MessageEncoder(
            new HashMap<>(objectEncoders),
            new HashMap<>(valueEncoders),
            fallbackEncoder
        );
    }
}
