/*
 * Downloads the start of one video through the local caching proxy so the proxy stores it, and
 * stops once enough bytes have arrived. startPreload submits the task once to an executor, and run
 * then calls preload unless cancelPreload flagged it first. preload sizes its goal from the
 * response Content-Length and records that goal in the static preloadSizes map, which the
 * coordinators read. It reports success or failure through the optional callback. URLs that throw
 * or return no data are added to the static blacklist.
 */
package app.crypto.preload;

import com.danikula.videocache.HttpProxyCacheServer;

import android.util.Log;

import io.agora.rtm.ResultCallback;
import lib.media.engine.log.MediaEngine;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PreloadTask implements Runnable {
    /**
     * Shared by every task and coordinator; nothing here removes entries, so a listed URL keeps
     * failing at once.
     */
    public static final List<String> blacklist = new ArrayList<>();
    public static LinkedHashMap<String, Integer> preloadSizes = new LinkedHashMap<>();
    public String url;
    public int position;
    public HttpProxyCacheServer proxyCache;
    /**
     * True from submission until run finishes; it blocks duplicate submits and lets cancelPreload
     * flag only a task that is pending or running.
     */
    public boolean queued;
    public volatile boolean cancelled;
    public ResultCallback<Void> callback;
    public int minPreloadSize = 1 * 1024;

    public static List<String> getBlacklist() {
        return blacklist;
    }

    public static LinkedHashMap<String, Integer> getPreloadSizes() {
        return preloadSizes;
    }

    /**
     * On an idle task this does nothing, so a cancel before startPreload does not stop a later
     * start.
     */
    public void cancelPreload() {
        if (queued) {
            cancelled = true;
        }
    }

    public void startPreload(ExecutorService executor) {
        if (queued) {
            return;
        }
        queued = true;
        executor.submit(this);
    }

    public final void preload() {
        Log.e("mshh", "task start");
        if (blacklist.contains(url)) {
            if (callback != null) {
                callback.onFailure(null);
            }
            return;
        }
        Log.e("mshh", "开始预加载");
        MediaEngine.logPreload("开始预加载：" + position);

        HttpURLConnection connection = null;
        try {
            String playUrl = proxyCache.getProxyUrl(url);
            URL urlObj = new URL(playUrl);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            try {
                int contentLength = connection.getContentLength();
                // The goal is 20% of the reported length, or 50 * 1024 = 51,200 bytes when the
                // server reports none (-1). For example, 1,000,000 bytes gives 200,000.
                minPreloadSize = contentLength > 0 ? (int) (contentLength * 0.2) : 50 * 1024;
                preloadSizes.put(url, minPreloadSize);
            } catch (Exception e) {
                minPreloadSize = 50 * 1024;
                preloadSizes.put(url, minPreloadSize);
            }

            InputStream in = new BufferedInputStream(connection.getInputStream());
            int len;
            // Starting at -1 means the value stays -1 only when the first read hits end of stream;
            // one 8192-byte read makes it 8191.
            int total = -1;
            byte[] buf = new byte[8 * 1024];
            while ((len = in.read(buf)) != -1) {
                total += len;
                Log.e("mshh", "read" + len);
                // The cancel flag is checked only after a buffer arrives, so a cancel takes effect
                // on the next read; reaching the goal reports success and stops reading.
                if (cancelled || total >= minPreloadSize) {
                    Log.e("mshh", "结束预加载");
                    MediaEngine.logPreload("结束预加载：" + position);

                    if (cancelled) {
                        if (callback != null) {
                            callback.onFailure(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                    break;
                }
            }
            // With no bytes at all, the URL is blacklisted and any cache file for it is deleted
            // before the failure callback.
            if (total == -1) {
                blacklist.add(url);
                MediaEngine.logPreload("预加载失败：" + position);
                // 未读到任何数据，删除已产生的缓存文件
                File file = proxyCache.getCacheFile(url);
                if (file.exists()) {
                    file.delete();
                }
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        } catch (Exception e) {
            blacklist.add(url);
            Log.e("mshh", "异常结束预加载");
            MediaEngine.logPreload("异常结束预加载：" + position);
            if (callback != null) {
                callback.onFailure(null);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void run() {
        if (!cancelled) {
            preload();
        }
        // Clearing both flags after the run lets startPreload submit the same task again.
        queued = false;
        cancelled = false;
    }
}
