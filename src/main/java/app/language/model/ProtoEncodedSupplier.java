/*
 * Supplies a transport named FIREBASE_ML_SDK that carries byte arrays with proto encoding. On
 * every get call, it asks the factory given at construction for this transport, passing
 * ByteArrayTransform.INSTANCE as the transformer.
 */
package app.language.model;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

/**
 * Proto 编码供应商实现
 * 提供 Protocol Buffer 格式的数据传输功能
 */
public final class ProtoEncodedSupplier implements Provider {
    public final TransportFactory transportFactory;

    public ProtoEncodedSupplier(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    /**
     * 获取 Proto 格式的传输实例
     *
     * @return 传输实例
     */
    @Override
    public final Object get() {
        return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class,
            Encoding.of("proto"), app.language.model.ByteArrayTransform.INSTANCE);
    }
}
