// Stand-in for RoundedImageView (com.rishabhharit.roundedimageview, not served by Maven Central):
// an ImageView that clips its drawing to a rounded rectangle on the chosen corners.
package com.rishabhharit.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private float cornerRadius;
    private int roundedCorners = 0b1111;
    private final Path path = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    /** Corners as binary digits (top-left, top-right, bottom-right, bottom-left), e.g. 1001. */
    public void setRoundedCorners(int corners) {
        int bits = 0;
        for (int i = 0; i < 4; i++, corners /= 10) {
            bits |= (corners % 10) << i;
        }
        roundedCorners = bits;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) {
                float r = (roundedCorners & (1 << (3 - i))) != 0 ? cornerRadius : 0;
                radii[2 * i] = r;
                radii[2 * i + 1] = r;
            }
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
