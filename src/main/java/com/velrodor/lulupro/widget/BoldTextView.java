/*
 * A text view that draws its text in fake bold by setting its paint's fake-bold flag once, during
 * construction.
 */
package com.velrodor.lulupro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView extends androidx.appcompat.widget.AppCompatTextView {
    public BoldTextView(Context context, AttributeSet attrs) {
        // Falls back to the platform text view style as the default style attribute.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFakeBold();
    }

    public final void applyFakeBold() {
        getPaint().setFakeBoldText(true);
    }
}
