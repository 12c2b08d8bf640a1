/*
 * A FrameLayout whose height can follow its width. A non-zero ratio, from attribute index 0 or
 * setHeightRatio, replaces the height spec with an exact size of width times ratio before normal
 * measurement.
 */
package com.velrodor.lulupro.widget;

import app.base.common.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ScaleFrameLayout extends FrameLayout {
    // Height as a fraction of the measured width; 0 keeps the normal height.
    public float heightRatio;

    public ScaleFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public ScaleFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet, defStyleAttr);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.ScaleFrameLayout, defStyleAttr, 0);
        this.heightRatio = obtainStyledAttributes.getFloat(0, 0.0f);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.heightRatio != 0.0f) {
            // Rounds to the nearest pixel: width 1080 with ratio 0.5625 gives 607.5 + 0.5 = 608.
            // The parent's height spec is discarded, and a width spec of size 0 gives height 0.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ((((float) View.MeasureSpec.getSize(widthMeasureSpec)) * this.heightRatio) + 0.5), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Requests no layout, so the new ratio applies at the next measure pass.
     */
    public void setHeightRatio(float ratio) {
        this.heightRatio = ratio;
    }
}
