// Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview, not served by Maven Central;
// it blurs through RenderScript): covers what lies behind it with a plain translucent overlay.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private static final int OVERLAY = 0xCCEEEEEE;

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(OVERLAY);
    }
}
