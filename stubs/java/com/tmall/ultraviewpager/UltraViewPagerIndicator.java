// Stand-in for UltraViewPager's dot indicator (com.tmall.ultraviewpager); see UltraViewPager.
// Draws one dot per page, the current page in the focus colour.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class UltraViewPagerIndicator extends View implements IUltraIndicatorBuilder {
    private final UltraViewPager parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int focusColor = 0xFFFFFFFF;
    private int normalColor = 0x80FFFFFF;
    private int radius = 4;
    private int padding = 8;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    public UltraViewPagerIndicator(Context context, UltraViewPager parent) {
        super(context);
        this.parent = parent;
        parent.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /**
     * The orientation is ignored and the dots always run in a row, while the library's indicator
     * can also lay them out vertically.
     */
    @Override
    public IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation) {
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setFocusColor(int color) {
        focusColor = color;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalColor(int color) {
        normalColor = color;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setIndicatorPadding(int padding) {
        this.padding = padding;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public void build() {
        if (getParent() == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, radius * 2 + padding * 2);
            // Only whether the vertical gravity is top is used, and the dots are always centred
            // across, while the library also honours horizontal gravity.
            lp.addRule((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            parent.addView(this, lp);
        }
        refresh();
    }

    void refresh() {
        invalidate();
    }

    private int pageCount() {
        if (parent.getAdapter() instanceof UltraViewPagerAdapter) {
            return ((UltraViewPagerAdapter) parent.getAdapter()).getRealCount();
        }
        return parent.getAdapter() == null ? 0 : parent.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count <= 1) {
            return;
        }
        int current = parent.getCurrentItem() % count;
        int step = radius * 2 + padding;
        int total = count * step - padding;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
