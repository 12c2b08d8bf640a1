// Stand-in for Giphy's RenditionType: which rendition of a GIF a view shows.
package com.giphy.sdk.core.models.enums;

public enum RenditionType {
    original
}
