// Stand-in for UltraViewPager (com.tmall.ultraviewpager). The published library is built on the
// old support-library ViewPager and can't take the app's AndroidX adapters, so this wraps an
// AndroidX ViewPager with the members the app calls: adapter, scroll mode, infinite loop and a
// dot indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final ViewPager viewPager;
    private UltraViewPagerIndicator indicator;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public ScrollMode getScrollMode() {
        return scrollMode;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (indicator != null) {
            indicator.refresh();
        }
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        if (viewPager.getAdapter() instanceof UltraViewPagerAdapter) {
            ((UltraViewPagerAdapter) viewPager.getAdapter()).setInfiniteLoop(infiniteLoop);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public IUltraIndicatorBuilder initIndicator() {
        if (indicator == null) {
            indicator = new UltraViewPagerIndicator(getContext(), this);
        }
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    /** Tells the pager its adapter's data changed. */
    public void refresh() {
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        if (indicator != null) {
            indicator.refresh();
        }
    }

    /** Moves to the next page; returns false when there is none. */
    public boolean scrollNextPage() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || viewPager.getCurrentItem() + 1 >= adapter.getCount()) {
            return false;
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        return true;
    }

    /** Moves to the previous page; returns false when there is none. */
    public boolean scrollLastPage() {
        if (viewPager.getAdapter() == null || viewPager.getCurrentItem() == 0) {
            return false;
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        return true;
    }
}
