package com.velrodor.lulupro.app.base.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down. While its listener says so, a swipe up towards the next
 * page is given out to the listener instead of paging.
 */
public class VerticalViewPager extends ViewPager {
    public interface OnGiveoutListener {
        boolean canGiveout();

        void onGiveout();
    }

    private OnGiveoutListener giveoutListener;
    private float downY;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels the horizontal slide and moves the page vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    public void setOnGiveoutListener(OnGiveoutListener listener) {
        giveoutListener = listener;
    }

    /** Swaps the touch axes, so a vertical drag drives the pager. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        }
        return ev;
    }

    /** True when this event is a swipe up that the listener takes. */
    private boolean givesOut(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (giveoutListener == null || !giveoutListener.canGiveout()) {
            return false;
        }
        if (downY - ev.getY() > getHeight() / 10f) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                giveoutListener.onGiveout();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (givesOut(ev)) {
            return true;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (givesOut(ev)) {
            return true;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
