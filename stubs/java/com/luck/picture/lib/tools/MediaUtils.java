package com.luck.picture.lib.tools;

/**
 * Stand-in for PictureSelector 2.x's MediaUtils: the long-image test.
 */
public class MediaUtils {
    /** A picture is long when it is more than three times as high as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
