// Stand-in for Giphy's GPHMediaView: a GifView.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class GPHMediaView extends GifView {
    public GPHMediaView(Context context) {
        super(context);
    }

    public GPHMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
