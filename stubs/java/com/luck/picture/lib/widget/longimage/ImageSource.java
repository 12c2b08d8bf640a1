package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

/**
 * Stand-in for PictureSelector 2.x's long-image source: a decoded bitmap.
 */
public final class ImageSource {
    final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }
}
