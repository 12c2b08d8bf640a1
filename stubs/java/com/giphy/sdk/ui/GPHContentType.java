// Stand-in for Giphy's GPHContentType: the tab of the GIF picker a result came from.
package com.giphy.sdk.ui;

public enum GPHContentType {
    gif, sticker, text, emoji
}
