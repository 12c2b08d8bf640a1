// Stand-in for Giphy's GPHCore (cloud API): with no Giphy service reachable, a gif-by-id lookup
// answers at once with the media known by that id and no renditions to download.
package com.giphy.sdk.core;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.network.response.MediaResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GPHCore {
    public static final GPHCore INSTANCE = new GPHCore();

    private GPHCore() {
    }

    public void gifById(String id, Function2<? super MediaResponse, ? super Throwable, Unit> completion) {
        if (id == null || id.isEmpty()) {
            completion.invoke(null, new IllegalArgumentException("no gif id"));
        } else {
            completion.invoke(new MediaResponse(new Media(id)), null);
        }
    }
}
