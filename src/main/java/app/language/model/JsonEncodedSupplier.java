/*
 * Supplies a transport named FIREBASE_ML_SDK that carries byte arrays with json encoding. On every
 * get call, it asks the factory given at construction for this transport, passing
 * ByteArrayPassthrough.INSTANCE as the transformer.
 */
package app.language.model;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

/**
 * JSON 编码供应商实现
 * 提供 JSON 格式的数据传输功能
 */
public final class JsonEncodedSupplier implements Provider {
    public final TransportFactory transportFactory;

    public JsonEncodedSupplier(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    /**
     * 获取 JSON 格式的传输实例
     *
     * @return 传输实例
     */
    @Override
    public final Object get() {
        return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class,
            Encoding.of("json"), app.language.model.ByteArrayPassthrough.INSTANCE);
    }
}
