/*
 * Displays progress without letting the user change it: touches are refused, so the thumb never
 * moves by hand.
 */
package com.velrodor.lulupro.app.bussiness.widget.videostrategy.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar that shows progress but ignores touches.
 */
public class NoTouchSeekBar extends SeekBar {
    public NoTouchSeekBar(Context context) {
        super(context);
    }

    public NoTouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skips super, so no drag ever starts, and the event goes back to the parent.
        return false;
    }
}
