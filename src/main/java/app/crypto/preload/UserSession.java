package app.crypto.preload;

import OooO0o.OooO0oo.OooO00o.o0O0O00;

import android.content.Context;

public class UserSession {
    public static o0O0O00 proxyCache;

    public static o0O0O00 getProxyCache(Context context) {
        if (proxyCache == null) {
            proxyCache = buildProxyCache(context);
        }
        return proxyCache;
    }

    public static o0O0O00 buildProxyCache(Context context) {
        o0O0O00.OooO0O0 builder = new o0O0O00.OooO0O0(context);
        builder.OooO0OO(512L * 1024 * 1024); // 设置缓存可用的最大磁盘空间
        return builder.OooO00o();
    }
}
