// Stand-in for Giphy's Media (com.giphy.sdk, the 2.x SDK is not served by Maven Central): a GIF
// known by its id, which is all the app sends and looks up.
package com.giphy.sdk.core.models;

public class Media {
    private final String id;

    public Media(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
