// Stand-in for Giphy's MediaResponse: the answer to a gif-by-id lookup.
package com.giphy.sdk.core.network.response;

import com.giphy.sdk.core.models.Media;

public class MediaResponse {
    private final Media data;

    public MediaResponse(Media data) {
        this.data = data;
    }

    public Media getData() {
        return data;
    }
}
