/*
 * Draws a column of text rows centred on currentItem and turns vertical drags into whole-row
 * changes of that item. setCurrentItem is the only place currentItem is bounds-checked: it wraps
 * in cyclic mode and clamps otherwise. onDraw applies the same wrapping to each neighbour row.
 * Listeners hear onScrollingStarted on finger down and onScrollingFinished on up or cancel.
 */
package com.velrodor.lulupro.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui.wheel.WheelAdapter;
import app.ui.wheel.WheelScrollListener;

/**
 * Vertical picker wheel: shows the adapter's items around the current one; dragging up or down
 * moves the current item one row per item height, and tells the scrolling listeners when a drag
 * starts and ends.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Row height in pixels, fixed at 40 density-independent pixels; it sets both the row spacing
     * and the drag distance per item.
     */
    private final int itemHeight;
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    /**
     * Rows drawn: visibleItems / 2 above and below the centre, so an even count such as 4 still
     * draws 5 rows.
     */
    private int visibleItems = 5;
    private float lastY;
    /**
     * Drag distance not yet turned into whole rows; positive means the finger moved up.
     */
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter always starts at its first item, even if the old index would still be
        // valid.
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Double modulo keeps negatives in range: with 10 items, -1 becomes 9 and 23 becomes
            // 3.
            index = ((index % count) + count) % count;
        } else {
            // Out-of-range indexes clamp to the ends, so a drag past the end stays on the last
            // item.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Redraws only when the index changes.
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(WheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height asks for exactly visibleItems rows, e.g. 5 × itemHeight, within the parent's
        // limits; width takes the spec size as given.
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Row offsets run from -half to half, with 0 being currentItem at the vertical centre.
        int half = visibleItems / 2;
        float centerY = getHeight() / 2f;
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            paint.setColor(row == 0 ? 0xFF222222 : 0xFF9E9E9E);
            // Subtracting the average of descent and ascent puts the text's visual middle on the
            // row centre, not its baseline.
            float y = centerY + row * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so multi-finger pointer actions fall through to the default
        // branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Iterates over a copy so a listener can remove itself during the callback without
                // breaking the loop.
                for (WheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Each full itemHeight of drag moves one item: with itemHeight 120 and a 250-pixel
                // drag up, the wheel steps forward twice and keeps 10. At a non-cyclic end the
                // clamp holds the index, but dragged still shrinks, so the loop ends.
                while (Math.abs(dragged) >= itemHeight) {
                    int step = dragged > 0 ? 1 : -1;
                    setCurrentItem(currentItem + step);
                    dragged -= step * itemHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (WheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingFinished(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
