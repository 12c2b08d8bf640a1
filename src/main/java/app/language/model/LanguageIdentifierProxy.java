package app.language.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 语言识别器代理类
 * 用于与远程语言识别服务进行通信
 * 实现 IInterface 接口以支持 AIDL 远程调用
 */
public final class LanguageIdentifierProxy extends RemoteProxyBase implements IInterface {

    /**
     * 构造函数
     *
     * @param remote 远程接口引用
     */
    public LanguageIdentifierProxy(IBinder remote) {
        // The interface token must match the one the remote service expects, or its transactions
        // will not be accepted.
        super(remote, "com.google.mlkit.nl.languageid.aidls.ILanguageIdentifier");
    }

    /**
     * 识别输入文本的语言
     *
     * @param text                  待识别的文本
     * @param confidenceThreshold 置信度阈值
     * @return 语言识别结果列表
     * @throws RemoteException 远程调用异常
     */
    public final List<DetectorParcelable> identifyLanguages(String text, float confidenceThreshold)
            throws RemoteException {
        // The remote side reads the arguments in this order, string then float. Reordering these
        // writes breaks the call.
        Parcel data = obtainParcelWithToken();
        data.writeString(text);
        data.writeFloat(confidenceThreshold);

        // Transaction codes are 1 for initialize, 2 for close and 3 for identify. They must match
        // the remote stub's codes.
        Parcel reply = transactAndReadReply(3, data);
        // The list is built before the reply is recycled, so it stays valid after recycle().
        List<DetectorParcelable> result = reply.createTypedArrayList(DetectorParcelable.CREATOR);
        reply.recycle();

        return result;
    }

    /**
     * 关闭语言识别器
     *
     * @throws RemoteException 远程调用异常
     */
    public final void close() throws RemoteException {
        // Close and initialize send only the interface token and read no reply data.
        transactAndRecycle(2, obtainParcelWithToken());
    }

    /**
     * 初始化语言识别器
     *
     * @throws RemoteException 远程调用异常
     */
    public final void initialize() throws RemoteException {
        transactAndRecycle(1, obtainParcelWithToken());
    }
}
