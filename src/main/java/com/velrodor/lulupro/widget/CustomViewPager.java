/*
 * A view pager whose swipe paging can be turned off. While scrollable is false, both touch
 * handlers return false, so the pager neither intercepts nor consumes touches.
 */
package com.velrodor.lulupro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping stays disabled until setScrollable(true) is called.
     */
    public boolean scrollable;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        /* return false to disable horizontal scroll in viewpager */
        if (!scrollable)
            return false;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /* return false to disable horizontal scroll in viewpager */
        if (!scrollable)
            return false;
        return super.onTouchEvent(event);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
