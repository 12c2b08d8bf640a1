package com.velrodor.lulupro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for a long unbroken text such as a link: setMText shows it wrapped at any character.
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(CharSequence text) {
        setBreakStrategy(android.text.Layout.BREAK_STRATEGY_SIMPLE);
        setText(text);
    }
}
