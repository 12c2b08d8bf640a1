// Stand-in for the Giphy UI SDK's GPHCore (com.giphy.sdk.ui; the UI SDK is not served by Maven
// Central, its models come from com.giphy.sdk:core). The Giphy service can't be reached here and
// the app configures no API key, so a lookup by id answers with an error through the handler.
package com.giphy.sdk.ui;

import com.giphy.sdk.core.network.response.MediaResponse;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GPHCore {
    public static final GPHCore INSTANCE = new GPHCore();

    private GPHCore() {
    }

    public void gifById(String id, Function2<? super MediaResponse, ? super Throwable, Unit> completionHandler) {
        completionHandler.invoke(null, new IOException("Giphy service not available for gif " + id));
    }
}
