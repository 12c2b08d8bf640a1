/*
 * Warms a video proxy cache by streaming the first part of a URL through HttpProxyCacheServer on
 * an executor thread, then reporting the outcome through an optional callback. start submits the
 * task once, and run calls load unless cancel was requested first. Afterwards run clears both
 * flags so the same instance can be started again. URLs whose preload got no data or threw go into
 * a static list shared by every instance, and load later refuses them with an immediate failure
 * callback.
 */
package app.crypto.preload;

import com.danikula.videocache.HttpProxyCacheServer;
import lib.media.engine.log.MediaEngine;

import io.agora.rtm.ResultCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 自定义的预下载任务，{@link #load()}缓存成功即停止下载
 * {@link #index}预加载的下标索引
 * {@link #url}加载的url
 */
public class PagePreloader implements Runnable {

    /**
     * Filled only with URLs that returned no bytes or threw; a successful preload is never added
     * here.
     */
    public static final List<String> loadedUrls = new ArrayList<>();

    public HttpProxyCacheServer fileCache;

    public String url;
    public int index;
    public boolean queued;
    public volatile boolean cancelled;
    public ResultCallback<Void> callback;

    /**
     * Has effect only while queued, so a cancel before start or after run has finished is ignored.
     */
    public void cancel() {
        if (queued) this.cancelled = true;
    }

    public void start(ExecutorService executor) {
        if (queued) return;
        this.queued = true;
        executor.submit(this);
    }

    /**
     * 出现异常时结束预加载，并记录该url，之后不再预加载
     */
    public final void load() {
        if (loadedUrls.contains(url)) {
            if (callback != null) callback.onFailure(null);
            return;
        }
        MediaEngine.log("开始预加载：" + index);
        HttpURLConnection connection = null;
        try {
            String proxyUrl = fileCache.getProxyUrl(url);
            connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            InputStream in = new BufferedInputStream(connection.getInputStream());
            // loaded starts at -1 so it stays -1 only when the stream ends before any byte; after
            // reads it equals bytes read minus one, e.g. seven 8192-byte reads give 57343, which
            // passes the 51200 limit.
            int count, loaded = -1;
            byte[] bytes = new byte[8192];
            while ((count = in.read(bytes)) != -1) {
                loaded += count;
                //下载50kb就结束
                if (cancelled || loaded >= 51200) {
                    MediaEngine.log("结束预加载：" + index);
                    boolean isStop = cancelled;
                    if (isStop) {
                        if (callback != null) callback.onFailure(null);
                    } else {
                        if (callback != null) callback.onSuccess(null);
                    }
                    break;
                }
            }
            // the whole video, shorter than 50 KB, is loaded
            if (loaded >= 0 && loaded < 51200 && !cancelled && callback != null) callback.onSuccess(null);

            // No byte arrived, so the URL is recorded and any partial cache file is deleted before
            // failure is reported.
            if (loaded == -1) {
                loadedUrls.add(url);
                MediaEngine.log("预加载失败：" + index);
                File file = fileCache.getCacheFile(url);
                if (file.exists()) {
                    file.delete();
                }
                if (callback != null) callback.onFailure(null);
            }
        } catch (Exception e) {
            MediaEngine.log("异常结束预加载：" + index);
            loadedUrls.add(url);
            if (callback != null) callback.onFailure(null);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    public void run() {
        if (!cancelled) {
            load();
        }
        // Reset after load so a later start can queue the task again and an old cancel does not
        // carry over into it.
        queued = false;
        cancelled = false;
    }
}
