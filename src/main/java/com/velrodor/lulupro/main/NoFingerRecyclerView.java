/*
 * A RecyclerView whose own touch handling is switched off. It never intercepts or consumes
 * touches, so child views still get them and anything unhandled passes to the parent. Scrolling
 * happens only through calls made in code.
 */
package com.velrodor.lulupro.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls only from code (smoothScrollToPosition); touches pass through it.
 */
public class NoFingerRecyclerView extends RecyclerView {

    public NoFingerRecyclerView(Context context) {
        super(context);
    }

    public NoFingerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFingerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never claims a gesture, so taps still reach item views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false rejects the whole gesture, so no drag or fling can scroll the list.
        return false;
    }
}
