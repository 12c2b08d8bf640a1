// Stand-in for the Giphy UI SDK's GPHMediaView (com.giphy.sdk.ui.views): an ImageView that shows
// the placeholder for the media it is given (no GIF decoder here).
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.RenditionType;

public class GPHMediaView extends ImageView {
    public GPHMediaView(Context context) {
        super(context);
    }

    public GPHMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMedia(Media media, RenditionType renditionType, Drawable placeholder) {
        setImageDrawable(placeholder);
    }
}
