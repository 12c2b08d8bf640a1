/*
 * Performs one asynchronous HTTP call on OkHttp. sendRequest reports onStart, then doRequest turns
 * the request base's parameters and headers into either a GET with query parameters or a POST with
 * a JSON or multipart body. It enqueues the call on a shared client, with this object as the
 * callback. onResponse, onFailure and build errors all lead into processResponse, which fills a
 * NetResult and posts it to the main thread. There, handleResult chooses between onSuccess and
 * onError and then calls onFinshed.
 */
package ocs.net.http;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import app.net.model.NetErrorCode;
import app.net.model.NetResult;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HttpRequest implements Callback {

    /**
     * Shared across requests and replaced by getClient when it gets busy; it is read only inside
     * getClient's lock.
     */
    public static OkHttpClient client;

    public HttpMethod method;

    public String url;

    public HttpRequestBase requestBase;

    public HttpCallback callback;

    /**
     * Bound to the main looper so that results reach callbacks on the UI thread, whichever thread
     * OkHttp uses.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean multipart;

    public static Gson gson = new GsonBuilder().create();

    public final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public HttpRequest(HttpMethod method, String url, HttpRequestBase requestBase, HttpCallback callback, boolean multipart) {
        this.method = method;
        this.url = url;
        this.requestBase = requestBase;
        this.callback = callback;
        this.multipart = multipart;
    }

    public static void deliver(HttpRequest request, NetResult result) {
        request.handleResult(result);
    }

    /**
     * New clients time out after 10 s to connect and after 30 s to read or write. Their dispatcher
     * caps concurrent calls at 30 overall and 100 per host, so the per-host cap never takes effect
     * before the overall one does.
     */
    public static synchronized OkHttpClient getClient() {
        if (client != null) {
            //运行中的请求超过25时重建客户端
            if (client.getDispatcher().getRunningCallCount() > 25) {
                client = null;
            }
        }
        // The method holds the class lock, so concurrent callers share one new client.
        if (client == null) {
            client = new OkHttpClient();
            client.setConnectTimeout(10, TimeUnit.SECONDS);
            client.setWriteTimeout(30, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
            client.getDispatcher().setMaxRequests(30);
            client.getDispatcher().setMaxRequestsPerHost(100);
        }
        return client;
    }

    public final void doRequest() {
        Request.Builder builder = new Request.Builder();
        try {
            LinkedHashMap<String, Object> map = requestBase.getRequestParameter();
            String body;
            switch (method) {
                case POST:
                    // POST sends the parameter map as JSON, or as a multipart form when multipart
                    // is set.
                    body = gson.toJson(map);
                    HttpLogger.logLongDebug("cnet_d", "Post:URL=" + url);
                    builder.post(multipart ? buildMultipartBody(map) : RequestBody.create(jsonMediaType, body));
                    break;
                // Any method other than POST is handled as a GET; the url field is overwritten
                // with the parameters appended before it is logged and used.
                default:
                    //get  by default
                    url = MediaEngine.appendParams(url, map, false);
                    HttpLogger.logLongDebug("cnet_d", "Get:URL=" + url);
                    builder.get();
            }
            // Headers from the request base replace any headers already on the builder.
            builder.headers(requestBase.getBuilder());
            builder.url(url);
            Request request = builder.build();
            // enqueue returns at once; OkHttp later calls onResponse or onFailure on one of its
            // own threads.
            getClient().newCall(request).enqueue(this);
        } catch (Exception e) {
            // Build failures are logged and reported as a failed result without a response.
            HttpLogger.logLongDebug("cnet_e", e.toString());
            processResponse(new NetResult(), null);
        }
    }

    /**
     * Runs onStart on the caller's thread before the request is built; every other callback
     * arrives later through the main-thread handler.
     */
    public void sendRequest() {
        if (callback != null) {
            callback.onStart();
        }
        try {
            doRequest();
        } catch (Exception e) {
            HttpLogger.logLongDebug("cnet_e", e.toString());
        }
    }

    @Override
    public void onResponse(Response response) {
        NetResult result = new NetResult();
        processResponse(result, response);
    }

    @Override
    public void onFailure(Request call, IOException e) {
        NetResult result = new NetResult();
        // A SocketTimeoutException, or an InterruptedIOException whose message is exactly
        // "timeout", counts as a timeout; the cached flag carries that mark to processResponse,
        // which then picks NETTIMEOUT.
        if (e instanceof SocketTimeoutException ||
                (e instanceof InterruptedIOException && TextUtils.equals(e.getMessage(), "timeout"))) {
            //标记为超时
            result.setCached(true);
        }
        processResponse(result, null);
    }

    /**
     * 上传文件、文字
     */
    public final RequestBody buildMultipartBody(LinkedHashMap<String, Object> map) {
        // Builds a form-data body. Each File[] value adds one part per file under the same key,
        // null values are skipped, and any other value is sent as its toString text.
        MultipartBuilder multiBuilder = new MultipartBuilder();
        multiBuilder.type(MultipartBuilder.FORM);
        Set<String> set = map.keySet();
        for (String key : set) {
            Object object = map.get(key);
            if (object instanceof File[]) {
                File[] files = (File[]) object;
                for (File file : files) {
                    // The content type is guessed from the file name; when there is no guess,
                    // application/octet-stream is used.
                    String fileType = URLConnection.getFileNameMap().getContentTypeFor(file.getAbsolutePath());
                    MediaType mediaType = MediaType.parse(fileType != null ? fileType : "application/octet-stream");
                    multiBuilder.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
                }
            } else if (object != null) {
                multiBuilder.addFormDataPart(key, map.get(key).toString());
            }
        }
        // OkHttp's MultipartBuilder refuses to build with no parts, so an empty map gets one empty
        // part.
        if (set.size() < 1) {
            multiBuilder.addFormDataPart("", "");
        }
        return multiBuilder.build();
    }

    /**
     * With a response, success is set false and cancelled holds whether the HTTP status was 2xx;
     * handleResult reaches onSuccess only for that pair with cancelled true. The body text goes
     * into url and stays empty if reading it fails. Without a response, success is set true, and
     * the code and message come from NETTIMEOUT or NORMAL.
     */
    public final void processResponse(final NetResult result, Response response) {
        if (response != null) {
            result.setSuccess(false);
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setCancelled(response.isSuccessful());
            String serviceResult = "";
            try {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                serviceResult = (response.body()).string();
            } catch (IOException e) {
                HttpLogger.logLongDebug("cnet_e", e.toString());
            }
            result.setUrl(serviceResult);
            result.setRequest(response.request());
        } else {
            result.setSuccess(true);
            NetErrorCode code = result.isCached() ? NetErrorCode.NETTIMEOUT : NetErrorCode.NORMAL;
            result.setCode(code.getCode());
            result.setMessage(code.getMessage());
        }

        // Posting moves delivery to the main thread; result is final so that the Runnable can
        // capture it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(HttpRequest.this, result);
            }
        });
    }

    /**
     * When success is false and cancelled is true, onSuccess gets the request's iv header and the
     * body text. When success is false and cancelled is false, or when success is true, onError
     * gets getSuccessCode and the message. onFinshed follows in every case.
     */
    public final void handleResult(NetResult result) {
        int code = result.getSuccessCode();
        String message = result.getMessage();
        if (!result.isSuccess()) {
            if (result.isCancelled()) {
                String urlData = result.getUrl();
                // The iv header is read from the sent request, which processResponse stored, and
                // is passed as onSuccess's serviceCode.
                String iv = result.getRequest().header("iv");
                if (callback != null) {
                    callback.onSuccess(iv, urlData);
                }
            } else {
                HttpLogger.logLongDebug("cnet_e", "response Error  Code=" + code + "  Msg=" + message);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        } else {
            HttpLogger.logLongDebug("cnet_e", "response Error  Code=" + code + "  Msg=" + message);
            if (callback != null) {
                callback.onError(code, message);
            }
        }
        if (callback != null) {
            try {
                callback.onFinshed();
            } catch (Exception e) {
                // Ignorable.
            }
        }
    }
}
