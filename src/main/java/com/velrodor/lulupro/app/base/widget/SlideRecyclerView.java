/*
 * Lets each row of a vertical list be dragged left to reveal its second child as an action area,
 * then snaps the row fully open or shut. On ACTION_DOWN, onInterceptTouchEvent finds the touched
 * row, closes a different row left open, and records the row's second-child width as the maximum
 * offset. A fast or clearly horizontal move makes it intercept the gesture. onTouchEvent then
 * scrolls the row's content with the finger and, on release, starts a Scroller animation that
 * computeScroll applies frame by frame. Rows must be ViewGroups and the layout manager a
 * LinearLayoutManager, or the casts throw.
 */
package com.velrodor.lulupro.app.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    public int             touchSlop;
    public Scroller        scroller;
    public float           lastX;
    public float           downX;
    public float           downY;
    public VelocityTracker velocityTracker;
    public ViewGroup       slidingView;
    /**
     * Width of the touched row's second child, which is the largest scrollX a drag may reach; -1
     * means the row does not slide.
     */
    public int             actionWidth;
    /**
     * Adapter position of the row under ACTION_DOWN; -1 when the touch missed every row or after a
     * gesture ends.
     */
    public int             slidingPosition;
    /**
     * Set once interception decides the gesture is a horizontal drag; onTouchEvent only slides
     * rows while it is true.
     */
    public boolean         sliding;
    public Rect            hitRect;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Snaps the open row back at once, without animation.
     */
    public void closeSlidingView() {
        if (slidingView != null && slidingView.getScrollX() != 0) {
            slidingView.scrollTo(0, 0);
        }
    }

    /**
     * 收集FlingEvent。
     */
    public final void addVelocityTrackerEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 点击的区域是否在view上.
     */
    public int findChildPosition(int x, int y) {
        // Child index i is taken to be adapter position firstVisible + i, so with first visible 5
        // a hit on child 2 gives 7. Children are scanned from the last, the one drawn on top, and
        // -1 is returned when no visible child contains the point.
        int firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (hitRect == null) {
            hitRect = new Rect();
        }
        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    return firstVisiblePosition + i;
                }
            }
        }
        return -1;
    }

    /**
     * 释放VelocityTracker
     */
    public final void releaseVelocityTracker() {
        // After recycle the tracker goes back to the pool, so the field is nulled and the next
        // addVelocityTrackerEvent obtains a new one.
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // 判断Scroller是否执行完毕：
        if (scroller.computeScrollOffset()) {
            // slidingView was set at ACTION_DOWN, before any startScroll, so it is non-null while
            // the Scroller runs.
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        addVelocityTrackerEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap, so computeScroll no longer moves the row.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = downX = x;
                downY = y;
                slidingPosition = findChildPosition(x, y);
                if (slidingPosition == -1) {
                    break;
                }
                //滑动的View
                final ViewGroup holder = (ViewGroup) getChildAt(slidingPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                if (slidingView != null) {
                    //如果上一个划开的View和要划开的View不是同一个，则把之前的关闭(归位)
                    if (slidingView != holder && slidingView.getScrollX() != 0) {
                        slidingView.scrollTo(0, 0);
                    }
                }
                slidingView = holder;
                // Only rows with exactly two children can slide.
                if (slidingView.getChildCount() == 2) {
                    //对应第二个childView的决定点击区域的宽度
                    View actionView = slidingView.getChildAt(1);
                    actionWidth = actionView.getWidth();
                } else {
                    //其他情况不让滑动
                    actionWidth = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocity is in px per second. Interception happens on a horizontal speed over
                // 600 that beats the vertical one, or on a move of at least touchSlop that is more
                // horizontal than vertical; with slop 8, a move 20 px sideways and 5 down
                // intercepts.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    sliding = true;
                    return true;
                } else if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    sliding = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();

                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events of a gesture that was not intercepted go to RecyclerView, and the open row
        // closes, so a vertical scroll shuts it.
        if (!sliding || slidingPosition == -1) {
            //当前不是滑动状态或者没有要滑动的View
            closeSlidingView();
            releaseVelocityTracker();
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        addVelocityTrackerEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (actionWidth == -1) {
                    break;
                }
                // A leftward move gives a positive delta, which raises scrollX. A step that would
                // leave (0, actionWidth] is dropped, not clamped: with width 200 and scrollX 190,
                // a delta of 15 is skipped, yet lastX still advances.
                float delateX = lastX - x;
                if (slidingView.getScrollX() + delateX <= actionWidth && slidingView.getScrollX() + delateX > 0) {
                    slidingView.scrollBy((int) delateX, 0);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (actionWidth != -1) {
                    int scrollX = slidingView.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    //手指松开时view的滑动，决定了展开还是关闭的事件
                    if (velocityTracker.getXVelocity() < -600) {
                        scroller.startScroll(scrollX, 0, actionWidth - scrollX, 0, Math.abs(actionWidth - scrollX));
                    } else if (velocityTracker.getXVelocity() >= 600) {
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else {
                        if (scrollX >= actionWidth / 2) {
                            scroller.startScroll(scrollX, 0, actionWidth - scrollX, 0, Math.abs(actionWidth - scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                    }
                    // Starts the redraw that calls computeScroll.
                    invalidate();
                }

                // Clears the gesture state so the next ACTION_DOWN starts fresh.
                actionWidth = -1;
                sliding = false;
                slidingPosition = -1;
                releaseVelocityTracker();
                break;
        }


        // Consumes every event of a sliding gesture, so RecyclerView does not scroll meanwhile.
        return true;
    }
}
