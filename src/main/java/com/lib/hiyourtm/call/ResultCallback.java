package com.lib.hiyourtm.call;

import com.lib.hiyourtm.client.ErrorInfo;

/**
 * Result of a long-connection request; called on the main thread.
 */
public interface ResultCallback<T> {
    void onSuccess(T response);

    void onFailure(ErrorInfo errorInfo);
}
