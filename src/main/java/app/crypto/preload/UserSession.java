/*
 * Lazily creates one HttpProxyCacheServer and hands that same instance to every caller, so all
 * preload coordinators share one cache and one proxy.
 */
package app.crypto.preload;

import com.danikula.videocache.HttpProxyCacheServer;

import android.content.Context;

public class UserSession {
    public static HttpProxyCacheServer proxyCache;

    public static HttpProxyCacheServer getProxyCache(Context context) {
        if (proxyCache == null) {
            proxyCache = buildProxyCache(context);
        }
        return proxyCache;
    }

    public static HttpProxyCacheServer buildProxyCache(Context context) {
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context);
        builder.maxCacheSize(512L * 1024 * 1024); // 设置缓存可用的最大磁盘空间
        return builder.build();
    }
}
