/*
 * Request ids count up from 1 per instance, and each callback waits in the pending map until the
 * first of three events removes it: a failed write, a matching reply passed to response, or the
 * timeout Runnable. Whichever removes it calls it, so each callback fires at most once.
 */
package com.lib.hiyourtm.call.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lib.hiyourtm.Vos.LongConnectResponse;
import com.lib.hiyourtm.Vos.Parsers;
import com.lib.hiyourtm.call.ResultCallback;
import com.lib.hiyourtm.client.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests over the long connection as {"request_id", "method", "data", "product",
 * "package"} and matches each reply to its request by request_id. A request with no reply within
 * TIMEOUT_MS fails. Everything here runs on the main thread.
 */
public class LongConnectRequestManager {
    /**
     * Codes 2 and 3 are produced here locally; any other failure code comes unchanged from the
     * server's reply.
     */
    public static final int ERROR_NOT_CONNECTED = 2;
    public static final int ERROR_TIMEOUT = 3;
    public static final long TIMEOUT_MS = 10000;

    private final String productCode;
    private final String packageName;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, ResultCallback<LongConnectResponse>> pending = new HashMap<>();
    private long nextRequestId = 1;
    private SessionManager sessionManager;

    private LongConnectRequestManager(String productCode, String packageName) {
        this.productCode = productCode;
        this.packageName = packageName;
    }

    public static LongConnectRequestManager createInstance(String productCode, String packageName) {
        return new LongConnectRequestManager(productCode, packageName);
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void request(String method, JsonObject data, final ResultCallback<LongConnectResponse> callback) {
        final long requestId = nextRequestId++;
        JsonObject request = new JsonObject();
        request.addProperty("request_id", requestId);
        request.addProperty("method", method);
        request.add("data", data);
        request.addProperty("product", productCode);
        request.addProperty("package", packageName);
        pending.put(requestId, callback);
        // With no session manager or no connected session, the request fails at once,
        // synchronously inside request(), and no timeout is scheduled.
        if (sessionManager == null || !sessionManager.write(request.toString())) {
            pending.remove(requestId);
            if (callback != null) {
                callback.onFailure(new ErrorInfo(ERROR_NOT_CONNECTED, "not connected"));
            }
            return;
        }
        // Fires 10 000 ms after the write; if a reply has already removed the entry,
        // pending.remove returns null and nothing happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ResultCallback<LongConnectResponse> expired = pending.remove(requestId);
                if (expired != null) {
                    expired.onFailure(new ErrorInfo(ERROR_TIMEOUT, "request timeout"));
                }
            }
        }, TIMEOUT_MS);
    }

    /**
     * A reply from the server; one whose request is gone (timed out, or never sent) is dropped.
     */
    public void response(String message) {
        // Text that does not parse comes back as null and is ignored.
        LongConnectResponse response = Parsers.getLongConnectResponseVos(message);
        if (response == null) {
            return;
        }
        // A push carries request_id 0, which no request uses because ids start at 1, so it finds
        // no callback here and is dropped.
        ResultCallback<LongConnectResponse> callback = pending.remove(response.getRequest_id());
        if (callback == null) {
            return;
        }
        // A reply without a code field reads as 0 and therefore counts as success.
        if (response.getCode() == 0) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(new ErrorInfo(response.getCode(), response.getMessage()));
        }
    }
}
