// Stand-in for Giphy's GifView (renders with Fresco, not available here): an ImageView that shows
// the placeholder of the media it is given.
package com.giphy.sdk.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.core.models.enums.RenditionType;

public class GifView extends AppCompatImageView {
    private Media media;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMedia(Media media, RenditionType renditionType, Drawable placeholder) {
        this.media = media;
        setImageDrawable(placeholder);
        setContentDescription(media == null ? null : media.getId());
    }

    public Media getMedia() {
        return media;
    }
}
