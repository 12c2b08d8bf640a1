/*
 * An ApiClient that refuses every operation shown here: each throws UnsupportedOperationException
 * carrying the constructor's message, so any use fails at once with that text.
 */
package api.internal.manager;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Result;

import api.Api;
import api.ApiClient;

/**
 * An ApiClient whose calls are unsupported: each one throws with the message given.
 */
public class NamedCallback extends ApiClient {
    /**
     * The text of every exception this client throws.
     */
    public final String message;

    public NamedCallback(String message) {
        this.message = message;
    }

    @RecentlyNonNull
    public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(@RecentlyNonNull T method) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    @RecentlyNonNull
    public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T enqueue(@RecentlyNonNull T apiMethod) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean hasApi(@RecentlyNonNull Api<?> api) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void connect() {
        throw new UnsupportedOperationException(message);
    }
}
