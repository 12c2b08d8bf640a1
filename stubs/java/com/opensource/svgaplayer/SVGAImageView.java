// Stand-in for the SVGA player library's view (com.opensource.svgaplayer): an ImageView with no
// renderer. Playing an animation ends at once: each loop is reported and then onFinished.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Plays from the given frame when play is true. */
    public void stepToFrame(int frame, boolean play) {
        if (play) {
            startAnimation();
        }
    }

    public void startAnimation() {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                for (int i = 1; i < loops; i++) {
                    callback.onRepeat();
                }
                callback.onFinished();
            }
        });
    }

    public void stopAnimation() {
        if (callback != null) {
            callback.onPause();
        }
    }
}
